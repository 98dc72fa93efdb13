/*
 * Lets the user crop, rotate and mirror one image and save the result, then returns the saved file
 * path to the caller. onCreate reads the crop options and the image source from the launching
 * intent. Each onResume starts LoadImageTask, which decodes the image off the main thread and
 * gives it to cropImageView. Toolbar items start RotateTask, which replaces the bitmap field with
 * a transformed copy, or CropSaveTask, which takes the crop from cropImageView, optionally resizes
 * and processes it, writes it to disk and finishes with result code 329. All three tasks share one
 * progress dialog, shown before the background work and dismissed after it.
 */
package com.example.raccoon.gallerylite.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.gallerylite.R;
import com.example.raccoon.gallerylite.view.CropImageView;

import java.io.IOException;
import java.util.Date;

import unnamed.ColorUtils;
import unnamed.CropOptions;

public class CropActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * imagePath is decoded when safMode is false and imageUri (a content URI) when it is true;
     * both come from the launching intent.
     */
    public String imagePath;
    public Uri imageUri;
    public CropOptions cropConfig;
    public boolean safMode;
    public CropImageView cropImageView;
    /**
     * The bitmap currently shown. RotateTask reads it as its input, load and rotate results
     * replace it, and onDestroy recycles whichever one it holds last.
     */
    public Bitmap bitmap;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Lets the layout extend under the status bar, which is made transparent below, so the
        // image can fill the screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_crop);

        // GalleryActivity and SafActivity forward their own launching intent here, so
        // CROP_CONFIG_KEY comes from whoever started them, while they add the image path or URI
        // themselves.
        cropConfig = getIntent().getParcelableExtra("CROP_CONFIG_KEY");
        progressDialog = new ProgressDialog(CropActivity.this);
        imagePath = getIntent().getStringExtra("INTENT_IMAGE_PATH");
        imageUri = getIntent().getParcelableExtra("INTENT_IMAGE_URI_KEY");
        // Defaults to false, so an intent without the flag is read through imagePath.
        safMode = getIntent().getBooleanExtra("SAF_MODE_KEY", false);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_more_vert_black_24dp));
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(this);
        // Back navigation finishes without setting a result, so callers never see 329 from this
        // path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        cropImageView = findViewById(R.id.gallery_img);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_crop_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bitmap!=null)
            bitmap.recycle();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_crop) {
            String fileName = cropConfig.fileName;
            // With no configured name, the name is the current time in epoch milliseconds plus
            // .png; for example, 1234567890123 ms gives 1234567890123.png.
            if(TextUtils.isEmpty(fileName)){
                fileName = new Date().getTime() + ".png";

            }
            // params[0] is the save directory and params[1] the file name, and CropSaveTask uses
            // both for every save.
            new CropSaveTask().execute(cropConfig.saveDir, fileName);
        }else if(id == R.id.rotate_btn){
            // The codes match RotateTask: 1 rotates by 90 degrees and 2 mirrors horizontally.
            new RotateTask().execute(1);
        }else if(id == R.id.h_rotate_btn){
            new RotateTask().execute(2);
        }else if(id == R.id.reset_btn){
            // Reset decodes the source afresh, so rotations are discarded.
            new LoadImageTask().execute();
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Also the first load, since onCreate starts none. This runs on every resume, so returning
        // to the activity reloads the source image and drops any earlier rotation.
        new LoadImageTask().execute();
    }

    public class CropSaveTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("裁剪中...");
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            String path = null;
            try {
                final Bitmap bitmap = cropImageView.getCropBitmap();

                Bitmap saveBitmap = bitmap;

                // Resizing happens only when both output dimensions are set. The raw crop is first
                // written under params[0] and params[1], then decoded back from that path at
                // outputWidth by outputHeight. The final save below writes to the same directory
                // and name again.
                if( cropConfig.outputHeight != 0
                        && cropConfig.outputWidth != 0){
                    path = ColorUtils.saveBitmap(bitmap, params[0], params[1]);
                    saveBitmap = ColorUtils.decodeBitmap(path,
                            cropConfig.outputWidth,
                            cropConfig.outputHeight);
                }

                // Post-processing and then adjustment apply, in that order, to whichever bitmap
                // the resize step produced.
                if(cropConfig.postProcess){
                    saveBitmap = ColorUtils.postProcessBitmap(saveBitmap);
                }

                if(cropConfig.adjustment != 0){
                    saveBitmap = ColorUtils.adjustBitmap(saveBitmap,
                            cropConfig.adjustment);
                }
                // This path is what the caller receives. An exception in any step above turns it
                // into null and a failure toast, and the activity stays open.
                path = ColorUtils.saveBitmap(saveBitmap, params[0], params[1]);

            } catch (Exception e) {
                e.printStackTrace();
                path = null;
            }
            return path;
        }

        @Override
        public void onPostExecute(String picturePath) {
            super.onPostExecute(picturePath);
            progressDialog.dismiss();
            if (picturePath == null) {
                Toast.makeText(CropActivity.this, "失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CropActivity.this, "裁剪成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("INTENT_CROP_FILE_PATH", picturePath);
                // GalleryActivity and SafActivity check for 329 before relaying the path to their
                // own caller.
                setResult(329, intent);
                finish();
            }
        }
    }

    public class LoadImageTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("加载图片中...");
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // SAF mode opens the URI read-only through the content resolver and decodes from its
            // file descriptor at full size. An IOException yields null.
            if(safMode){
                try {
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri,"r");
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor( parcelFileDescriptor.getFileDescriptor());
                    parcelFileDescriptor.close();return bitmap;
                } catch (IOException e) { e.printStackTrace();
                }
                return null;
            }
            // File mode decodes imagePath with 1080 and 1920 as the size arguments.
            return ColorUtils.decodeBitmap(imagePath,1080,1920);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // A null result from either branch shows a toast and finishes the activity with no
            // result set. The ratio is applied again after each load, including a reset.
            if (bitmap != null) {
                CropActivity.this.bitmap = bitmap;
                cropImageView.setBitmap(bitmap);
                cropImageView.setRatio(cropConfig.ratio);
            } else {
                Toast.makeText(CropActivity.this, "加载图片异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public class RotateTask extends AsyncTask<Integer,Void,Bitmap>{

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("加载图片中...");
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(Integer... params) {
            Bitmap bitmap = null;
            // Stays null when no image has loaded yet or the code is neither 1 nor 2.
            // onPostExecute then leaves the display unchanged.
            if(CropActivity.this.bitmap!=null){
                int type = params[0];
                if(type==1){
                    Matrix matrix = new Matrix();
                    // Rotating swaps the dimensions: a 400x300 bitmap becomes 300x400.
                    matrix.setRotate(90);
                    bitmap = Bitmap.createBitmap(CropActivity.this.bitmap,0,0, CropActivity.this.bitmap.getWidth(),
                            CropActivity.this.bitmap.getHeight(),
                            matrix,false);
                }else if(type==2){
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x mirrors left to right, and the size is unchanged: 400x300
                    // stays 400x300.
                    matrix.setScale(-1,1);
                    bitmap = Bitmap.createBitmap(CropActivity.this.bitmap,0,0, CropActivity.this.bitmap.getWidth(),
                            CropActivity.this.bitmap.getHeight(),
                            matrix,false);
                }
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            if (bitmap != null) {
                // The result becomes the new input, so repeated taps compose; for example, two
                // rotate taps give 180 degrees.
                CropActivity.this.bitmap = bitmap;
                cropImageView.setBitmap(bitmap);
            }
        }
    }
}

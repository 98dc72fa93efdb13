/*
 * Shows device images in a two-column grid, lets the user filter them by folder from a bottom
 * sheet, and hands the chosen image's file path to CropActivity. Two loaders feed the adapters: id
 * 1 for images and id 2 for folders. onCreateLoader returns the loader instances held in fields,
 * so changing the image query means assigning a new ImageCursorLoader and then calling
 * restartLoader(1). Views and loaders are set up only once storage write permission is available.
 * A crop result with code 329 is relayed back to this activity's caller.
 */
package com.example.raccoon.gallerylite.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.gallerylite.R;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import unnamed.DirCursorLoader;
import unnamed.DirListAdapter;
import unnamed.ImageCursorLoader;
import unnamed.ImageGridAdapter;

public class GalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks
        , AdapterView.OnItemClickListener, Toolbar.OnMenuItemClickListener, View.OnClickListener {
    public GridView gridView;
    public ListView dirListView;
    public ImageCursorLoader imageLoader;
    public DirCursorLoader dirLoader;
    public ImageGridAdapter imageAdapter;
    public DirListAdapter dirAdapter;
    /**
     * Stays null until setupViews runs; onMenuItemClick checks for this before showing it.
     */
    public BottomSheetDialog dirDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // From API 23 the permission is requested at run time, and setupViews waits for
        // onRequestPermissionsResult. Older versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(writePermission==PackageManager.PERMISSION_DENIED){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }else {
                this.setupViews();
            }
        }else {
            this.setupViews();
        }
    }

    public final void setupViews(){
        gridView = findViewById(R.id.grid_view);
        // Must match the column count passed to ImageGridAdapter in onLoadFinished.
        gridView.setNumColumns(2);
        // The loaders are created before initLoader because onCreateLoader returns these fields
        // instead of building new ones.
        imageLoader = new ImageCursorLoader(this);
        LoaderManager.getInstance(this).initLoader(1,null,this);

        dirLoader = new DirCursorLoader(this);
        LoaderManager.getInstance(this).initLoader(2,null,this);

        dirDialog = new BottomSheetDialog(this,0);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_gallery,null);
        LinearLayout allDirLayout = view.findViewById(R.id.all_dir_layout);
        ImageView dirImg = view.findViewById(R.id.dir_img);
        dirImg.setImageResource(R.drawable.ic_gallery);
        // Tapping the all-folders row reaches onClick, which clears the folder filter.
        allDirLayout.setOnClickListener(this);

        dirListView = view.findViewById(R.id.gallery_dir_list);
        dirDialog.setContentView(view);
        dirListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()){
            case R.id.grid_view:{
                // Reuses this activity's launching intent, so its extras, such as the crop
                // options, reach CropActivity along with the path.
                Intent cropIntent = getIntent();
                cropIntent.setClass(this,CropActivity.class);
                imageAdapter.cursor.moveToPosition(i);
                // The DATA column holds the image's file path, which CropActivity decodes when SAF
                // mode is off.
                String path = imageAdapter.cursor.getString(imageAdapter.cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cropIntent.putExtra("INTENT_IMAGE_PATH",path);
                startActivityForResult(cropIntent, 123);
                break;
            }
            case R.id.gallery_dir_list:{
                dirAdapter.cursor.moveToPosition(i);
                // Limits images to the tapped folder's bucket id, passed as a string argument; for
                // example, id 42 gives the selection bucket_id = ? with the argument "42".
                imageLoader = new ImageCursorLoader(this, MediaStore.Images.Media.BUCKET_ID +" = ?",
                        new String[]{""+ dirAdapter.cursor
                                .getLong(dirAdapter.cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))});
                // restartLoader discards loader 1 and calls onCreateLoader again, which now
                // returns the filtered loader assigned above.
                LoaderManager.getInstance(this).restartLoader(1,null,this);
                dirDialog.dismiss();
                break;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a grant continues to setupViews. A denial leaves the screen
        // without a grid or folder sheet.
        if(requestCode==1 &&grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
           this.setupViews();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapters' cursor references when a loader resets, so they stop reading it.
        if(loader instanceof ImageCursorLoader){
            imageAdapter.cursor = null;
            imageAdapter.notifyDataSetChanged();
        }else if(loader instanceof DirCursorLoader){
            dirAdapter.cursor = null;
            dirAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id){
            case 1:return imageLoader;
            case 2:return dirLoader;
            default:return null;
        }
    }

    @Override
    public void onLoadFinished(Loader loader, final Object data) {
        if(loader instanceof ImageCursorLoader){
            // The first image result builds the adapter from the screen width in pixels and 2
            // columns, then attaches the click listener. Later results, such as after a folder
            // filter, swap the cursor, rewind it and refresh.
            if(imageAdapter==null){
                int width = getResources().getDisplayMetrics().widthPixels;
                imageAdapter = new ImageGridAdapter(width,2,(Cursor)data,gridView);
                gridView.setAdapter(imageAdapter);
                gridView.setOnItemClickListener(this);
            }else {
                imageAdapter.cursor = (Cursor) data;
                if(imageAdapter.cursor !=null)
                    imageAdapter.cursor.moveToFirst();
                imageAdapter.notifyDataSetChanged();
            }
        }else if(loader instanceof DirCursorLoader){
            // The folder adapter follows the same pattern: create it on the first result, swap the
            // cursor afterwards.
            if(dirAdapter==null){
                dirAdapter = new DirListAdapter((Cursor) data,dirListView);
                dirListView.setAdapter(dirAdapter);
            }else {
                dirAdapter.cursor = (Cursor)data;
                if(dirAdapter.cursor !=null)
                    dirAdapter.cursor.moveToFirst();
                dirAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_gallery_menu,menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        Log.i("GalleryActivity", "onMenuItemClick: ----");
        if(id == R.id.action_gallery_dir){
            if(dirDialog!=null){
                dirDialog.show();
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the all-folders row uses this listener, so any click here reloads images without a
        // filter.
        imageLoader = new ImageCursorLoader(this);
        LoaderManager.getInstance(this).restartLoader(1,null,this);
        dirDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays a successful crop (code 329) together with its file path extra. Any other result
        // leaves the gallery open.
        if(requestCode == 123 && resultCode == 329){
            setResult(329,data);
            finish();
        }
    }
}

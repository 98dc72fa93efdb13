/*
 * A design-screen panel for chat avatars. It shows a horizontal list of the images saved in the
 * avatar directory, plus a button that opens a picker and cropper. A tapped or freshly cropped
 * image is offered to the left or right bubble through a dialog, and a long press goes to
 * DeleteLongClickListener. The crop result returns through the page's pendingItem to
 * onActivityResult, which applies it and rebuilds the list from disk.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.gallerylite.activity.GalleryActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AvatarPanel
        extends SettingItem
        implements View.OnClickListener {

    /**
     * Kept so that setupImageList can rebuild the list on the same view and layout manager.
     */
    public RecyclerView            recyclerView;
    public LinearLayoutManager     layoutManager;

    public AvatarPanel(DesignPage.TabGroup host) {
        super(host);
    }

    /**
     * Offers the cropped avatar to one of two targets: the left bubble writes the other-side chat
     * data, the right bubble writes the widget style. Either choice saves the record and closes
     * this panel.
     */
    public final void applyAvatar(final String path) {
        // The message is a literal string, but the builder's setMessage takes only a resource id,
        // so the params are filled directly.
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(getContext());
        AlertController.AlertParams params = builder.params;
        params.mMessage = "将该头像应用到？";
        // Negative means the left bubble and positive the right one, so the button roles carry no
        // cancel-or-confirm meaning.
        params.mNegativeButtonText = "左侧气泡";
        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // WidgetDesignActivity.instance must be set while this dialog is open; both
                // choices read from it.
                LeftChatData data = WidgetDesignActivity.instance.getWidgetFeature().getOtherChatData();
                // The left bubble's avatar is stored on the other side's chat data and the right
                // one's on the style, and each record is saved by its id at once.
                data.setImgPath(path);
                data.update(data.getId());
                refresh();
            }
        };
        params.mPositiveButtonText = "右侧气泡";
        params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WidgetStyle data = WidgetDesignActivity.instance.getWidgetStyle();
                data.setImgPath(path);
                data.update(data.getId());
                refresh();
            }
        };
        // Returns at once. The path is written only when a button is tapped, and canceling the
        // dialog writes nothing.
        builder.show();
    }

    /**
     * Builds a fresh list and adapter each time, because the image list is read from disk only
     * when it is constructed.
     */
    public final void setupImageList() {
        // Drops the scroll listener of the list built before, so only the new list refreshes.
        recyclerView.clearOnScrollListeners();
        // Constructing the list reads and decodes every file in the avatar directory on the
        // calling thread.
        AvatarList imageList = new AvatarList(recyclerView, layoutManager);
        recyclerView.setAdapter(new AvatarAdapter(imageList));
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_img_pick).setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        // A new layout manager is made on each bind, and setupImageList reuses it across rebuilds.
        layoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so the visible range runs from left to right.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        setupImageList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 432 must match the request code passed to startActivityForResult in onClick.
        if (requestCode == 432
                && resultCode == 329) {
            // The crop screen returns the saved file's path in this extra; data is read without a
            // null check, so a 329 result must carry it.
            String path = data.getStringExtra("INTENT_CROP_FILE_PATH");
            applyAvatar(path);
            // Rebuilds the list so that the newly cropped file in the avatar directory appears.
            setupImageList();
        }
    }

    @Override
    public void onClick(View v) {
       // Only the pick button is wired to this listener, in bindView.
       if (v.getId() == R.id.btn_img_pick) {
           // the page forwards the crop result back to this panel
           host.page.pendingItem = this;
           CropOptions options = new CropOptions();
           // Square 180 by 180 output is what the avatar list then circle-crops.
           options.ratio = true;
           options.outputWidth = 180;
           options.outputHeight = 180;
           // The cropped file lands in the same folder AvatarList reads, so the rebuild in
           // onActivityResult shows it.
           options.saveDir = CropConstants.AVATAR_DIR;
           Fragment fragment = getFragment();
           // The preference defaults to true, so SafActivity is used unless "use_saf" has been
           // saved as false.
           boolean useSaf = App.context.getSharedPreferences(CropConstants.PREFS_NAME, 0)
                   .getBoolean("use_saf", true);
           // requireContext throws if the fragment is detached, so the button works only while the
           // panel's fragment is attached.
           Context context = fragment.requireContext();
           // Falls back to the app's external Pictures directory only when the avatar directory
           // constant is empty.
           if (TextUtils.isEmpty(options.saveDir)) {
               options.saveDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                       .getAbsolutePath();
           }
           Intent intent = new Intent();
           if (useSaf) {
               intent.setClass(fragment.requireContext(), SafActivity.class);
           } else {
               intent.setClass(fragment.requireContext(), GalleryActivity.class);
           }
           // The options object travels as an Intent extra, so CropOptions must be Parcelable or
           // Serializable.
           intent.putExtra("CROP_CONFIG_KEY", options);
           // The request goes through the host fragment, so the result reaches this panel only
           // through the forwarding set up above.
           fragment.startActivityForResult(intent, 432);
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_avatar;
    }


    /**
     * Paged list of every file in the avatar directory, refreshed as the RecyclerView scrolls.
     */
    public static class AvatarList
            extends AsyncListUtil<AvatarFile> {

        public AvatarList(final RecyclerView recyclerView, final LinearLayoutManager layoutManager) {
            // Tiles of 4 items, loaded around the visible range.
            super(
                    AvatarFile.class, 4,
                    new DataCallback<AvatarFile>() {

                        // Filled once by the initializer below and never read from disk again, so
                        // new files appear only with a new AvatarList.
                        public List<AvatarFile> items;

                        {
                            List<AvatarFile> list = new ArrayList<>();
                            File dir = new File(CropConstants.AVATAR_DIR);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // A folder that cannot be created or read lists as null: no rows.
                            File[] files = dir.listFiles();
                            for (File file : files != null ? files : new File[0]) {
                                // decodeFile gives null for a file it cannot decode. Such a file
                                // still counts as a row, and if its bitmap stays null the adapter
                                // shows the label.
                                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                                bmp = ColorUtils.postProcessBitmap(bmp);
                                // Every file becomes a row, and every decoded bitmap is held in
                                // memory for as long as this list lives.
                                list.add(new AvatarFile(bmp, file.getAbsolutePath()));
                            }
                            items = list;
                        }

                        @Override
                        public int refreshData() {
                            return items.size();
                        }

                        @Override
                        public void fillData(AvatarFile[] target, int firstIndex, int length) {
                            for (int i = 0; i < length; i++) {
                                try {
                                    // The catch turns an index past the end of items into an empty
                                    // slot, which shows as a label row.
                                    target[i] = items.get(i + firstIndex);
                                } catch (Exception e) {
                                    target[i] = null;
                                }
                            }
                        }
                    },
                    new ViewCallback() {

                        @Override
                        public void getItemRangeInto(int[] out) {
                            // With 4-item tiles, a visible range of rows 5 to 9 makes the util
                            // load the tiles that start at 4 and 8.
                            out[0] = layoutManager.findFirstVisibleItemPosition();
                            out[1] = layoutManager.findLastVisibleItemPosition();
                        }

                        @Override
                        public void onItemLoaded(int position) {
                            // Rebinds only the one row at position.
                            recyclerView.getAdapter().notifyItemRangeChanged(position, 1, null);
                        }

                        @Override
                        public void onDataRefresh() {
                            // Called after refreshData, when the item count may have changed, so
                            // every row is bound again.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    });

            // Every scroll asks the list to refresh whatever is now in the visible range.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // RecyclerView also reports a scroll of (0, 0) after a layout, so new rows get
                    // loaded without any actual scroll.
                    onRangeChanged();
                }
            });
        }
    }

    /**
     * Declared as an inner class, not a static one, so its rows can call the panel's applyAvatar
     * and setupImageList.
     */
    public class AvatarAdapter
            extends RecyclerView.Adapter {

        public AvatarList images;

        public AvatarAdapter(AvatarList images) {
            this.images = images;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the root layout params in the item's XML are not
            // applied.
            View view = View.inflate(parent.getContext(), R.layout.item_avatar, null);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imgHolder = (ImageViewHolder) holder;
            // The item may be null when its slot has no loaded data yet.
            AvatarFile item = images.getItem(position);
            // Click and long-click listeners are attached only when a bitmap is present. Otherwise
            // the label is shown in place of the image, and a recycled row drops the image and
            // listeners of the item it showed before.
            if (item != null && item.bitmap != null) {
                imgHolder.imageView.setImageBitmap(item.bitmap);
                imgHolder.label.setVisibility(View.GONE);

                // The lambda captures item, so a tap applies the path of the file this row was
                // bound to.
                imgHolder.imageView.setOnClickListener(v -> applyAvatar(item.path));
                imgHolder.imageView.setOnLongClickListener(new DeleteLongClickListener(this, item));
            } else {
                imgHolder.imageView.setImageDrawable(null);
                imgHolder.imageView.setOnClickListener(null);
                imgHolder.imageView.setOnLongClickListener(null);
                imgHolder.label.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The count is the util's own, which follows refreshData only once its background
            // refresh has returned.
            return this.images.getItemCount();
        }

        public void reload() {
            // Rebuilds the whole list and installs a new adapter, so this adapter is no longer
            // used afterwards.
            setupImageList();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView label;

            public ImageViewHolder(View itemView) {
                super(itemView);
                // Both views must exist in item_avatar; the label stands in for rows that have no
                // bitmap.
                imageView = itemView.findViewById(R.id.image_view);
                label = itemView.findViewById(R.id.txt_label);
            }
        }
    }

    /**
     * A decoded avatar with its file path. The bitmap may be null, but the path never is.
     */
    public static class AvatarFile {
        public Bitmap bitmap;
        public String path;

        public AvatarFile(Bitmap bitmap, String path) {
            this.bitmap = bitmap;
            this.path = path;
        }
    }
}

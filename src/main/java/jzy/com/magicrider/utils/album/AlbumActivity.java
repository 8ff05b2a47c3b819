/*
 * Shows every image the media store lists, newest first, in a three-column grid, and returns the
 * path of the tapped image to the caller. onCreate fills the path list once, before the grid's
 * adapter reads it. The adapter and the click listener both index that same list, so a grid
 * position is always a path index. A tap ends the screen with result code 123 and the path in the
 * "headimg" extra.
 */
package jzy.com.magicrider.utils.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;

/**
 * 类的作用：相册。列出手机里的图片（最新的在前），点一张返回结果码 123，extra "headimg" 为图片路径
 */
public class AlbumActivity extends Activity {

    /**
     * The result code A_UserInfo looks for.
     */
    public static final int RESULT_ALBUM = 123;

    /**
     * Filled only by loadImages, which runs once in onCreate, so the list does not change while
     * the screen is open.
     */
    private List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        BaseTitle.setTitle(this, true, "相册", false, false);
        loadImages();

        GridView gridView = (GridView) findViewById(R.id.album_grid);
        gridView.setAdapter(new ImageAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes paths directly, because the grid shows exactly one cell per
                // list entry.
                data.putExtra("headimg", paths.get(position));
                setResult(RESULT_ALBUM, data);
                finish();
            }
        });
    }

    /**
     * Reads the file paths of the device's images, newest first.
     */
    private void loadImages() {
        // Asks only for the file-path column, sorted by time added, descending. The query runs on
        // the main thread during onCreate.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, and the grid then shows nothing.
        if (cursor == null) {
            return;
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows without a path are skipped, so every list entry is a path that can be
                // loaded.
                if (path != null) {
                    paths.add(path);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if the column lookup throws.
            cursor.close();
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell reuses its existing size and scale type, so only new cells are built
            // here.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                // Square cells, three to a row.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView = new ImageView(AlbumActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Glide is called on every bind, including for reused cells, so a recycled view is
            // pointed at the new path.
            Glide.with(AlbumActivity.this).load(new File(paths.get(position))).centerCrop().into(imageView);
            return imageView;
        }
    }
}

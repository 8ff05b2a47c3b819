package jzy.com.magicrider.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;

import jzy.com.magicrider.R;
import jzy.com.magicrider.utils.album.AlbumActivity;

/**
 * 类的作用：选择头像的弹出框（拍照 / 从相册选择）。
 * 它包着一个 PopupWindow，只有 View 参数的 showAtLocation：调用方传 findViewById(..) 的结果，
 * PopupWindow 自己另有 IBinder 参数的重载，两者并存时编译器无法选择。
 */
public class SelectPicPopupWindow {

    /** 拍照的请求码，即 A_UserInfo.SELECT_PIC_BY_TACK_PHOTO */
    private static final int TAKE_PHOTO = 1;
    /** 从相册选择的请求码，即 A_UserInfo.SELECT_PIC_BY_PICK_PHOTO */
    private static final int PICK_PHOTO = 2;

    /** 拍照时照片保存的位置 */
    public Uri mOutput;

    private Activity activity;
    private PopupWindow popupWindow;

    public SelectPicPopupWindow(Activity activity) {
        this.activity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window, null);
        contentView.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                dismiss();
            }
        });
        contentView.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
                dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景后点外部或返回键可以关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** 拍照，照片写到 mOutput */
    private void takePhoto() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        File photo = new File(dir, "head_" + System.currentTimeMillis() + ".jpg");
        mOutput = Uri.fromFile(photo);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutput);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /** 从相册选择 */
    private void pickPhoto() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        activity.startActivityForResult(intent, PICK_PHOTO);
    }
}

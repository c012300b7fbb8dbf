/*
 * Lets a user choose from a bottom sheet how to add media, such as taking a photo, recording a
 * video or picking from the gallery, then launches PictureSelector and hands the result back
 * through listeners. A caller builds one instance per Activity or Fragment, sets the type, count
 * and listeners, calls show, and must forward its onActivityResult here so the request code can be
 * matched. Picked media are kept between runs and passed back in as preselected items on the next
 * open.
 */
package com.live.ncp.controls;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.live.ncp.controls.dialog.CommBottomDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.javase.util.DateUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片拍照,视频拍摄,图片和视频相册选择类的 包装类  -非通用
 */
public class ImgChoiceManger {
    public static final int ALL = 1;
    public static final int ONLY_PICTURE = 2;
    public static final int ONLY_VIDEO = 3;

    /**
     * Grows on every doOpen, so onActivityResult only matches the code of the most recent launch.
     */
    private int REQUEST_CODE = 188;
    private int choiceType = ALL;    // 当前的图片选择类型
    /**
     * Overridden by setChooserCount, setChoiceListListener(int, ...) and setChoiceOneListener;
     * whichever is called last wins.
     */
    private int choiceMax = 9;   //默认
    /**
     * Item ids for the dialog entries, read back in doOpen's switch; they are separate from the
     * public ALL/ONLY_ constants even where the values coincide.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int TAKE_VIDEO = 2;
    private static final int CHOICE_PICTURE_AND_VIDEO = 3;
    private static final int CHOICE_PICTURE = 4;
    private static final int CHOICE_VIDEO = 5;

    private CommBottomDialog choiceDialog = null;
    /**
     * Must be an Activity or a support Fragment; doOpen throws for anything else, and show builds
     * no dialog for other types.
     */
    private Object context; //上下文  Activity/Fragment

    private List<CommBottomDialog.CommDialogEntity> choiceTypeList = new ArrayList<>();
    private List<LocalMedia> choiceMediaEntities = new ArrayList<>();

    // 图片选择成功的返回监听回调
    private ChoiceListResultListener listResultListener = null;
    private ChoiceOneResultListener oneResultListener = null;

    /***
     * 图片选择回调监听
     */
    public ImgChoiceManger setChoiceListListener(ChoiceListResultListener listener) {
        this.listResultListener = listener;
        return this;
    }

    /***
     * 图片选择回调监听
     */
    public ImgChoiceManger setChoiceListListener(int choiceMax, ChoiceListResultListener listener) {
        this.listResultListener = listener;
        this.choiceMax = choiceMax;
        return this;
    }

    /***
     * 图片选择回调监听
     */
    public ImgChoiceManger setChoiceOneListener(ChoiceOneResultListener listener) {
        this.oneResultListener = listener;
        // Single-result mode caps selection at one, since onActivityResult hands only the first
        // item to this listener.
        this.choiceMax = 1;
        return this;
    }

    private ImgChoiceManger(Object context) {
        this.context = context;
    }

    public static ImgChoiceManger getInstance(Object context) {
        return new ImgChoiceManger(context);
    }

    /**
     * 设置最多可选择的数量
     */
    public ImgChoiceManger setChooserCount(int choiceMax) {
        this.choiceMax = choiceMax;
        return this;
    }


    public ImgChoiceManger setChooserType(int choiceType) {
        this.choiceType = choiceType;
        // Clearing first makes repeated calls replace the menu rather than append to it; a type
        // outside the three constants leaves it empty.
        choiceTypeList.clear();
        //全部
        if (this.choiceType == ALL) {
            choiceTypeList.add(new CommBottomDialog.CommDialogEntity(TAKE_PICTURE, "拍照"));
            choiceTypeList.add(new CommBottomDialog.CommDialogEntity(TAKE_VIDEO, "拍视频"));
            choiceTypeList.add(new CommBottomDialog.CommDialogEntity(CHOICE_PICTURE_AND_VIDEO, "从相册选择照片或视频"));
        }
        // 只选照片
        else if (this.choiceType == ONLY_PICTURE) {
            choiceTypeList.add(new CommBottomDialog.CommDialogEntity(TAKE_PICTURE, "拍照"));
            choiceTypeList.add(new CommBottomDialog.CommDialogEntity(CHOICE_PICTURE, "从相册选择照片"));
        }
        // 只选视频
        else if (this.choiceType == ONLY_VIDEO) {
            choiceTypeList.add(new CommBottomDialog.CommDialogEntity(TAKE_VIDEO, "拍视频"));
            choiceTypeList.add(new CommBottomDialog.CommDialogEntity(CHOICE_VIDEO, "从相册选择视频"));
        }
        return this;
    }


    /**
     * 图片选择类型
     */
    @IntDef({ALL, ONLY_PICTURE, ONLY_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceType {
    }

    /**
     * Replaces the preselection list, so items removed elsewhere are not shown as ticked on the
     * next open; null empties it.
     */
    public void updateLocalMedis(List<LocalMedia> localMedis) {
        choiceMediaEntities.clear();
        if (localMedis != null) {
            choiceMediaEntities.addAll(localMedis);
        }
    }


    /**
     * 根据用户点击,进入对应的图片视频选择页面
     *
     * @param chooserType 用户点击的选择项
     */
    private void doOpen(CommBottomDialog.CommDialogEntity chooserType) {
        // For example, starting at 188, a parsed value of 5 makes the code 193, and a later open
        // parsing 12 makes it 205; parseInt throws if the string is not numeric.
        REQUEST_CODE = REQUEST_CODE + Integer.parseInt(DateUtil.getStringDate("sss"));
        PictureSelector selector = null;
        if (context == null) {
            throw new RuntimeException("context not null");
        }
        if (context instanceof Activity) {
            selector = PictureSelector.create((Activity) context);
        } else if (context instanceof Fragment) {
            selector = PictureSelector.create((Fragment) context);
        } else {
            throw new RuntimeException("必须传入可用的context 类型:Activity;Fragment");
        }

        PictureSelectionModel model;
        // The id comes from the entry the user tapped; an unknown id falls back to the full
        // gallery.
        switch (chooserType.get_id()) {
            case TAKE_PICTURE:
                model = selector.openCamera(PictureMimeType.ofImage());
                break;
            case TAKE_VIDEO:
                model = selector.openCamera(PictureMimeType.ofVideo());
                break;
            case CHOICE_PICTURE_AND_VIDEO:
                model = selector.openGallery(PictureMimeType.ofAll());
                break;
            case CHOICE_PICTURE:
                model = selector.openGallery(PictureMimeType.ofImage());
                break;
            case CHOICE_VIDEO:
                model = selector.openGallery(PictureMimeType.ofVideo());
                break;
            default:
                model = selector.openGallery(PictureMimeType.ofAll());
                break;
        }
        // Previously chosen media are passed in so the picker opens with them already ticked.
        model.selectionMedia(choiceMediaEntities)
                .maxSelectNum(choiceMax).forResult(REQUEST_CODE);
    }

    public void show() {
        // The dialog is built once and reused; the menu defaults to ALL if setChooserType was
        // never called.
        if (choiceDialog == null) {
            if (choiceTypeList.size() == 0) {
                setChooserType(ALL);
            }
            if (context instanceof Activity) {
                choiceDialog = new CommBottomDialog((Activity) context, choiceTypeList, createOnSelectListener());
            } else if (context instanceof Fragment) {
                choiceDialog = new CommBottomDialog(((Fragment) context).getContext(), choiceTypeList, createOnSelectListener());
            }
        }
        choiceDialog.show();
    }

    @NonNull
    private CommBottomDialog.OnItemClickListener createOnSelectListener() {
        return new CommBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(CommBottomDialog.CommDialogEntity entity) {
                doOpen(entity);
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and results for other request codes are ignored, leaving the kept
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // 图片选择结果回调
            choiceMediaEntities = PictureSelector.obtainMultipleResult(data);
            //抛出去图片选择/拍照 回调
            if (listResultListener != null) {
                listResultListener.choice(choiceMediaEntities);
            }
            // Both listeners fire if both were set; this one expects at least one item, since
            // get(0) throws on an empty result.
            if (oneResultListener != null) {
                oneResultListener.choice(choiceMediaEntities.get(0));
            }
        }
    }


    /**
     * 包含参数是List的监听回调
     */
    public interface ChoiceListResultListener {
        void choice(List<LocalMedia> medias);


    }

    /**
     * 包含参数是单个LocalMedia对象的监听
     */
    public interface ChoiceOneResultListener {
        void choice(LocalMedia medias);
    }

    public List<LocalMedia> getChoiceMedias() {
        // Returns a copy so callers cannot change the list that is fed back as preselection.
        return new ArrayList<>(choiceMediaEntities);
    }
}

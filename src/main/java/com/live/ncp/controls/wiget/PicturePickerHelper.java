/*
 * Shows the user's picked media in a 3-column grid and runs the flow for picking more and
 * uploading them. Tapping the grid's add cell asks the host activity to check permissions through
 * IActivityDataCallback. The host then calls permissionCheckPassed, which opens a bottom dialog of
 * picker options. The host forwards the picker's result to onActivityResult, which replaces
 * selectList and refreshes the grid. selectList is the state shared by the adapter, the preview
 * clicks, getImageFullPathByIndex and uploadAllPictureToOSS.
 */
package com.live.ncp.controls.wiget;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.live.ncp.R;
import com.live.ncp.adapter.GridImageAdapter;
import com.live.ncp.controls.others.FullyGridLayoutManager;
import com.live.ncp.controls.others.GetPicureOrVideoUtils;
import com.live.ncp.controls.others.PictureSelectorParams;
import com.live.ncp.utils.OSSUtil;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图助手类
 */
public final class PicturePickerHelper {

    private RecyclerView recyclerView;
    private Activity context;
    private IActivityDataCallback dataCallback;
    private GridImageAdapter adapter;
    /**
     * Starts empty and is handed to the adapter by reference; onActivityResult swaps in a new list
     * object, so the adapter has to be given the new reference each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<PictureSelectorParams.PicSelectorType> picSelectorTypeList;
    /**
     * Filled lazily with the description of each picker type, so dialog positions line up with
     * picSelectorTypeList order.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Falls back to 9 unless the constructor gets a value from 1 to 9; for example 12 or 0 both
     * leave it at 9.
     */
    private int totalPicCount = 9;


    /**
     * 选图助手类
     *
     * @param totalPicCount      最多可选图片数, 仅1~9有效, 否则为9
     * @param picSelectorTypeList 为空时默认为选择照片和拍照
     */
    public PicturePickerHelper(Activity context, RecyclerView recyclerView, int totalPicCount, List<PictureSelectorParams.PicSelectorType> picSelectorTypeList) {
        this.context = context;
        this.recyclerView = recyclerView;
        // If the activity does not implement the callback, dataCallback stays null and taps on the
        // add cell do nothing.
        if (context instanceof IActivityDataCallback) {
            dataCallback = (IActivityDataCallback) context;
        }
        // A null or empty list falls back to SELECT_PHOTO followed by TAKE_PHOTO, which is also
        // the order the options appear in the dialog.
        if (picSelectorTypeList != null && picSelectorTypeList.size() > 0) {
            this.picSelectorTypeList = picSelectorTypeList;
        } else {
            this.picSelectorTypeList = new ArrayList<>();
            this.picSelectorTypeList.add(PictureSelectorParams.PicSelectorType.SELECT_PHOTO);
            this.picSelectorTypeList.add(PictureSelectorParams.PicSelectorType.TAKE_PHOTO);
        }
        if (totalPicCount > 0 && totalPicCount < 10) {
            this.totalPicCount = totalPicCount;
        }
        // Must run last because the adapter reads totalPicCount through setSelectMax.
        initControlsAndEvents();
    }

    private void initControlsAndEvents() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, new GridImageAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (dataCallback != null) {
                    dataCallback.checkUserPermissons();
                }
            }
        });

        adapter.setList(selectList);
        adapter.setSelectMax(totalPicCount);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a click arriving while nothing is selected; the position is used
                // directly as an index into selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only the three mapped results open a preview; any other value falls through
                    // the switch without action.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(context).themeStyle(R.style.picture_default_style).
                                    openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(context).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(context).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });


    }

    private void showPickImagePopup() {
        // Builds the option texts only on the first call, so reopening the dialog does not add
        // duplicate entries.
        if (stringList.size() < 1) {
            for (PictureSelectorParams.PicSelectorType type : picSelectorTypeList) {
                stringList.add(type.getDesc());
            }
        }
        final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(context, stringList);
        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Maps the tapped text back to its picker type by description, and passes the
                // current selection and the limit into the picker parameters.
                GetPicureOrVideoUtils.startPicSelector(context, PictureSelectorParams.getSelectPictureParam(selectList,totalPicCount),
                        PictureSelectorParams.PicSelectorType.getPicSelectorTypeByDesc(stringList.get(position)));
                optionBottomDialog.dismiss();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replaces the list object rather than filling the old one, which is why the adapter is
        // handed the list again below.
        selectList = PictureSelector.obtainMultipleResult(data);
        // 例如 LocalMedia 里面返回三种path
        // 1.media.getPath(); 为原图path
        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
        // 如果裁剪并压缩了，以取压缩路径为准
        for (LocalMedia media : selectList) {
            Log.i("图片-----》", media.getPath());
        }
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
    }

    public void permissionCheckPassed() {
        showPickImagePopup();
    }

    public boolean isSelectPics() {
        return selectList != null && selectList.size() > 0;
    }

    /**
     * An out-of-range index returns an empty string; with 3 items, index 3 or -1 both give "".
     */
    public String getImageFullPathByIndex(int index) {
        if (index >= 0 && index < selectList.size()) {
            return getUploadFullPath(selectList.get(index));
        }
        return "";
    }

    /**
     * 获取选中的图片的完整路径
     */

    private String getUploadFullPath(LocalMedia media) {
        String fullPath;
        // A compressed file wins whenever one exists; otherwise a cut file, otherwise the
        // original. For example, cut plus compressed yields getCompressPath, and cut only yields
        // getCutPath.
        if (media.isCut() && !media.isCompressed()) {
            fullPath = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            fullPath = media.getCompressPath();
        } else {
            fullPath = media.getPath();
        }
        return fullPath;
    }

    /**
     * Uploads the whole current selection in one batch. Failure is reported straight from OnResult
     * without switching threads. Success builds the URL list and hands it to the callback on the
     * UI thread.
     */
    public void uploadAllPictureToOSS(final IPicUploadCallback callback) {
        OSSUtil.getInstance().batchUploadFileAsync(selectList, new OSSUtil.IFileUploadResult() {
            @Override
            public void OnResult(final boolean success, String errorMessage) {
                if (!success) {
                    Logger.i("图片上传失败,错误信息是:" + errorMessage);
                    if (callback != null) {
                        callback.OnUploadFailed(errorMessage);
                    }
                } else {
                    Logger.i("图片上传成功");
                    if (callback != null) {
                        // Collects each item's remote path in selectList order, so URL positions
                        // match grid positions.
                        final List<String> serverUrls = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            serverUrls.add(media.getRemotePath());
                        }
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.OnUploadSuccess(serverUrls);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Implemented by the host activity, which is asked to check permissions when the add cell is
     * tapped; the picker dialog opens only when permissionCheckPassed is called.
     */
    public interface IActivityDataCallback {
        void checkUserPermissons();
    }

    /**
     * Results of uploadAllPictureToOSS; either method may be skipped if a null callback was
     * passed.
     */
    public interface IPicUploadCallback {
        void OnUploadFailed(String errorMessage);

        void OnUploadSuccess(List<String> serverUrls);
    }
}

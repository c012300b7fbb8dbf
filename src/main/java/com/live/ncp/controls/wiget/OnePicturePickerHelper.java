/*
 * Lets the user pick one picture, by camera or album, and upload it. selectPicture either hands
 * the permission check to a host Activity that implements IActivityDataCallback or opens the
 * option dialog at once. permissionCheckPassed is the path that opens the dialog after the check.
 * Each option label maps back to a selector type, and the selector starts with a limit of
 * totalPicCount. The host must forward its result to onActivityResult, which fills selectList.
 * isSelectPics, getImageFullPathByIndex and uploadAllPictureToOSS then all read that one list.
 */
package com.live.ncp.controls.wiget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.live.ncp.controls.others.GetPicureOrVideoUtils;
import com.live.ncp.controls.others.PictureSelectorParams;
import com.live.ncp.utils.OSSUtil;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择帮助类（单张图片）
 */
public final class OnePicturePickerHelper {

    private Activity context;
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Non-null only when the Activity implements the interface. This choice decides whether
     * selectPicture checks permissions first.
     */
    private PicturePickerHelper.IActivityDataCallback dataCallback;


    private List<PictureSelectorParams.PicSelectorType> picSelectorTypeList;

    //最多选择图片数量
    private int totalPicCount = 1;

    /**
     * @param context 上下文
     * @param picSelectorTypeList 图片选择类型（拍照、从相册里面拿）
     */
    public OnePicturePickerHelper(Activity context, List<PictureSelectorParams.PicSelectorType> picSelectorTypeList) {
        this.context = context;
        if (context instanceof PicturePickerHelper.IActivityDataCallback) {
            dataCallback = (PicturePickerHelper.IActivityDataCallback) context;
        }
        // A null or empty type list falls back to two options: select photo, then take photo.
        if(picSelectorTypeList==null||picSelectorTypeList.size()<1){
            picSelectorTypeList = new ArrayList<>();
            picSelectorTypeList.add(PictureSelectorParams.PicSelectorType.SELECT_PHOTO);
            picSelectorTypeList.add(PictureSelectorParams.PicSelectorType.TAKE_PHOTO);
        }
        this.picSelectorTypeList = picSelectorTypeList;
    }


    /**
     * 选择图片
     * 1.先检查权限是否通过;
     * 2.然后弹出选择框;
     */
    public void selectPicture() {
        if (dataCallback != null) {
            dataCallback.checkUserPermissons();
        }else{
            showPickImagePopup();
        }
    }

    /**
     * 弹出图片选择框
     */
    private void showPickImagePopup() {
        // The labels are built on the first call only, so later calls reuse the same option list.
        if(stringList.size()<1){
            for (PictureSelectorParams.PicSelectorType item : picSelectorTypeList){
                stringList.add(item.getDesc());
            }
        }
        final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(context, stringList);
        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped label is mapped back to its selector type. The current selectList is
                // passed along with the limit of one picture.
                GetPicureOrVideoUtils.startPicSelector(context, PictureSelectorParams.getSelectPictureParam(selectList,totalPicCount), PictureSelectorParams.PicSelectorType.getPicSelectorTypeByDesc(stringList.get(position)));
                optionBottomDialog.dismiss();
            }
        });
    }

    /**
     * 图片选择回来的结果（只有从//本文件的selectPicture方法启动-->宿主activity（startActivityForResult）启动-->此处才能接收到！！！）
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replaces the whole selection with the selector's result. requestCode and resultCode are
        // not checked, so the host must call this only for the selector's result.
        selectList = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : selectList) {
            Log.i("图片-----》", localMedia.getPath());
        }
    }




    /**
     * 用户允许了权限
     */
    public void permissionCheckPassed(){
        showPickImagePopup();
    }



    /**
     * 判断用户是否选择了图片
     */
    public boolean isSelectPics(){
        if(selectList!=null&&selectList.size()>0){
            return true;
        }
        return false;
    }

    /**
     * 根据下标获取图片的地址
     */
    public String getImageFullPathByIndex(int index){
        // An out-of-range index returns an empty string instead of throwing.
        if (index>=0&&index<selectList.size()){
            LocalMedia temp = selectList.get(index);
            return getUploadFullPath(temp);
        }
        return "";
    }


    private String getUploadFullPath(LocalMedia temp) {
        //1.media.getPath(); 原图path
        //2.media.getCutPath();裁剪后path，需判断media.isCut();切勿直接使用
        //3.media.getCompressPath();压缩后path，需判断media.isCompressed();切勿直接使用
        //如果同时开启裁剪和压缩，则取压缩路径为主
        if(temp.isCut()&&!temp.isCompressed()){
            return temp.getCutPath();
        }else if(temp.isCompressed()){
            return temp.getCompressPath();
        }else{
            return temp.getPath();
        }
    }


    /**
     * 上传所有的图片
     */
    public void uploadAllPictureToOSS(final PicturePickerHelper.IPicUploadCallback callback) {
        // Uploads every item in selectList. On success, the remote paths are collected in list
        // order and delivered on the UI thread. On failure, the callback runs directly on the
        // thread that called OnResult.
        OSSUtil.getInstance().batchUploadFileAsync(selectList, new OSSUtil.IFileUploadResult() {
            @Override
            public void OnResult(boolean result, String errorDesc) {
                if(!result){
                    Logger.i("图片上传失败,错误信息是:"+errorDesc);
                    if(callback!=null){
                        callback.OnUploadFailed(errorDesc);
                    }
                }else{
                    Logger.i("图片上传成功");
                    if(callback!=null){
                        final List<String> returnPaths = new ArrayList<>();
                        //图片上传成功
                        for (LocalMedia localMedia : selectList) {
                            returnPaths.add(localMedia.getRemotePath());
                        }
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.OnUploadSuccess(returnPaths);
                            }
                        });
                    }
                }
            }
        });
    }
}

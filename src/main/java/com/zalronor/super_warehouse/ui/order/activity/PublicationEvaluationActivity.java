/*
 * Lets the user review an order's items, each with text, a star rating, a checkbox flag, selected
 * labels and photos. On start it fetches and decrypts storage credentials. Photos picked from the
 * album or camera are processed by ImageUploader and inserted into the tapped item's photo list.
 * They are then uploaded to OSS, and the resulting URLs are appended to that item's ossPaths.
 * Submitting fills blank text, then posts one row per item (order type "1") or a single row built
 * from the first item; on success it broadcasts an order change, opens the completion screen and
 * finishes.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.CipherUtils;
import com.obterel.compiler.utils.ImageUploader;
import com.obterel.compiler.utils.OssUploader;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.dialog.PhotoSelectDialog;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.GlideEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.constant.AppConstants.BroadcastActions;
import com.zalronor.super_warehouse.constant.AppConstants.ImagePickerConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.order.adapter.PostOssEvaluationImglistAdapter;
import com.zalronor.super_warehouse.ui.order.adapter.PublicationEvaluationAdapter;
import com.zalronor.super_warehouse.ui.order.model.CommitEvaluationModel;
import com.zalronor.super_warehouse.ui.order.model.EvaluationLableModel;
import com.zalronor.super_warehouse.ui.order.model.PublicationEvaluationModel;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Receives add, preview and delete taps from the adapter. onAddClick must run before any photo
 * selection, because it sets imglistAdapter and currentItemsbean, which the upload callbacks write
 * to.
 */
public class PublicationEvaluationActivity extends BaseRecyclerViewActivity implements PublicationEvaluationAdapter.ImageActionListener {
    private PublicationEvaluationModel evaluationModel;
    private ArrayList<String> selectedImages = new ArrayList<>();
    private PostOssEvaluationImglistAdapter imglistAdapter;
    private ImageUploader imageUploader;
    /**
     * Processed files keyed by their selection index as text, gathered until the whole selection
     * has arrived; the sorted keys restore selection order.
     */
    private TreeMap<String, File> uploads = new TreeMap<>();
    /**
     * OSS URLs keyed by list index, gathered until one upload run completes.
     */
    private TreeMap<String, String> imgUrls = new TreeMap<>();
    /**
     * Stays null until requestOss succeeds; the upload callback checks it before sending anything
     * to OSS.
     */
    private DecryOssDataModel decryOssDataModel;
    private OssUploader ossManager;
    private PhotoSelectDialog photoSelectDialog;
    private PublicationEvaluationModel.ItemsBean currentItemsbean;
    /**
     * Incremented when image processing fails, so callbacks from the abandoned selection see a
     * different value and are ignored.
     */
    private int uploadBatch;
    @Override
    public void initData() {
        // Read before super.initData() so the model is set before base setup runs; the key must
        // match the one launch() writes.
        evaluationModel=getIntent().getParcelableExtra("publicationEvaluationModel");
        super.initData();
        imageUploader = new ImageUploader();
        ossManager = new OssUploader();
        // The wait dialog stays up until the credential request returns, whether it succeeds or
        // fails.
        showWaitDialog();
        requestOss();
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null!=photoSelectDialog&&photoSelectDialog.isShowing()){
            photoSelectDialog.dismiss();
            photoSelectDialog=null;
        }
    }

    @Override
    public void initAdapter() {
        adapter = new PublicationEvaluationAdapter(evaluationModel.getItems(),evaluationModel.getOrderType(), this);


    }

    private void requestOss() {
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel returnObj, String msg) {
                //加载网络失败
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OssTokenModel returnObj) {
                hideWaitDialog();
                // A null data payload leaves decryOssDataModel null and shows no message.
                if(null!=returnObj.getData()){
                    String encry="";
                    try {
                        // If decryption throws, encry stays empty and the else branch reports the
                        // error.
                        encry = CipherUtils.decrypt(returnObj.getData().getEncryptedData(), "U2FsdGVkX1/ICQ5ijcEUsICSSOEe0ps9");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(!StringUtils2.isEmpty(encry)){
                        decryOssDataModel = JSON.parseObject(encry, DecryOssDataModel.class);
                    }else {
                        showShortToast("oss数据有误");
                    }
                }
            }
        });
    }

    @OnClick(R.id.stb_immediate_purchase)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stb_immediate_purchase:
                submitEvaluation();
                break;
        }
    }

    /***
     * 提交
     */
    private void submitEvaluation() {
        // Blank review text is replaced with a default positive-review string, so no item is
        // posted empty.
        for (PublicationEvaluationModel.ItemsBean bean:((PublicationEvaluationAdapter)adapter).getData()) {
            if (StringUtils2.isEmpty(bean.getEtContent())) {
                bean.setEtContent("默认好评");
            }
        }

        showWaitDialog();
        submitComments();
    }

    private void submitComments() {
        // Order type "1" sends one row per item, keyed by goods id. Any other type sends only the
        // first item, keyed by order id and nickname instead.
        if("1".equals(evaluationModel.getOrderType())){
            CommitEvaluationModel model=new CommitEvaluationModel(evaluationModel.getOrderId());
            for (PublicationEvaluationModel.ItemsBean bean:((PublicationEvaluationAdapter)adapter).getData()) {
                // Selected label ids are summed, not listed: labels 1, 2 and 4 with 1 and 4
                // selected send "5".
                int sum=0;
                if(null!=bean.getEvaluationLableModels()&&!bean.getEvaluationLableModels().isEmpty()){
                    for (EvaluationLableModel model1:bean.getEvaluationLableModels()) {
                        if(model1.isSelect()){
                            sum+=model1.getLableId();
                        }
                    }
                }
                // The order id and nickname slots are left empty here because the enclosing model
                // already carries the order id.
                CommitEvaluationModel.DataBean dataBean=new CommitEvaluationModel.DataBean(
                        bean.getGoodsId(),
                        "",
                        "",
                        bean.getEtContent(),
                        bean.getCbAllCheck() ?"1":"0",
                        bean.getRatingBarNum(),
                        bean.getOssPaths(),
                        String.valueOf(sum)
                        );
                model.getData().add(dataBean);
            }
            postEvaluation(model);
        }else {
            // Only the first item is read; later items in the list are not sent.
            PublicationEvaluationModel.ItemsBean bean = ((PublicationEvaluationAdapter) adapter).getData().get(0);
            int sum=0;
            if(null!=bean.getEvaluationLableModels()&&!bean.getEvaluationLableModels().isEmpty()){
                for (EvaluationLableModel model1:bean.getEvaluationLableModels()) {
                    if(model1.isSelect()){
                        sum+=model1.getLableId();
                    }
                }
            }

            CommitEvaluationModel.DataBean dataBean=new CommitEvaluationModel.DataBean(
                    "",
                    evaluationModel.getOrderId(),
                    evaluationModel.getNickname(),
                    bean.getEtContent(),
                    bean.getCbAllCheck() ?"1":"0",
                    bean.getRatingBarNum(),
                    bean.getOssPaths(),
                    String.valueOf(sum));
            postSingleEvaluation(dataBean);
        }


    }



    private void showPhotocall() {
        photoSelectDialog = new PhotoSelectDialog(this, getResources().getString(R.string.pager_personal_pic_comefrom),
                AppDataManager.getInstance().getPickerItems(), -1, new PhotoSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position) {
                // Item 0 opens the album and any other item opens the camera. The album limit is 7
                // minus the list size, because the list ends with one extra entry: two photos
                // (size 3) allow four more.
                if (position == 0) {
                    com.huantansheng.easyphotos.EasyPhotos.createAlbum(PublicationEvaluationActivity.this, false, GlideEngine.getInstance())
                            .setCount(7-imglistAdapter.getData().size())
                            .start(photoSelectCallback);

                } else {
                    com.huantansheng.easyphotos.EasyPhotos.createCamera(PublicationEvaluationActivity.this)
                            .start(photoSelectCallback);
                }
            }
        });


        photoSelectDialog.show();
    }

    private SelectCallback photoSelectCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> resultPhotos, ArrayList<String> pathList, boolean isOriginalImage) {
            showWaitDialog();
            // Each path is processed with its index as tag and the selection total, so uploadImage
            // can tell when the whole selection has arrived. An empty result just closes the
            // dialog.
            if (pathList.size()>0) {
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    uploadImage(path,i,pathList.size());
                }
            }else{
                hideWaitDialog();
            }
        }
    };

    private void uploadImage(String path,int position,int size) {
        // Captures the current batch so that results from a selection abandoned after a failure
        // are dropped.
        final int batch = uploadBatch;
        imageUploader.upload(this, AppPaths.getUploadPath(), path, position + "", new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(File file, String tag) {
                if (batch != uploadBatch) {
                    return;
                }
                uploads.put(tag, file);
                // Waits for every file of the selection; results may arrive in any order, and the
                // TreeMap puts them back in index order.
                if (uploads.size() == size) {
                    // Without credentials, the processed files are discarded and the credentials
                    // are requested again; the user has to pick the photos again.
                    if (null == decryOssDataModel) {
                        uploads.clear();
                        hideWaitDialog();
                        showShortToast("oss数据有误");
                        requestOss();
                        return;
                    }
                    for (String key:uploads.keySet()) {
                        // Each file is inserted just before the list's final entry, which stays
                        // last.
                        imglistAdapter.getData().add(imglistAdapter.getData().size() - 1, uploads.get(key));
                    }
                    uploads.clear();

                    // Number of photos now listed, capped at 6; e.g. size 4 gives 3, size 8 gives
                    // 6. Only photos without an uploaded URL yet are uploaded.
                    int n = imglistAdapter.getData().size() <= 6 ? imglistAdapter.getData().size() - 1 : 6;
                    // ossPaths counts the photos already uploaded, so only the new tail is sent.
                    // For example, 2 stored plus 3 new gives a list of size 6 and n of 5, so
                    // indices 2 to 4 are uploaded with a total of 3.
                    int start = currentItemsbean.getOssPaths().size();
                    for (int i = start; i < n; i++) {
                        File file1 = imglistAdapter.getData().get(i);
                        // The list index is used as the upload tag so URLs can be matched back in
                        // order; the session token is passed empty.
                        uploadToOss(file1, decryOssDataModel.getAccessKeyId(), "", decryOssDataModel.getEndPoint(), decryOssDataModel.getBucketName(), decryOssDataModel.getSecret(), decryOssDataModel.getDomain(), String.valueOf(i), n - start);
                    }
                }
            }


            @Override
            public void onFailure() {
                if (batch != uploadBatch) {
                    return;
                }
                hideWaitDialog();
                // Clears partial results and bumps the batch, so late successes from this
                // selection are ignored.
                uploads.clear();
                uploadBatch++;
            }
        });
    }

    @Override
    public void onAddClick(PostOssEvaluationImglistAdapter adapter, PublicationEvaluationModel.ItemsBean itemsbean) {
        imglistAdapter=adapter;
        currentItemsbean=itemsbean;
        showPhotocall();
    }

    @Override
    public void onImageClick(PostOssEvaluationImglistAdapter adapter, int position) {
        ImageView[] imageViews = adapter.getImageViews().toArray(new ImageView[adapter.getImageViews().size()]);
        // Preview paths leave out the list's last entry.
        String[] paths = new String[adapter.getData().size()-1];
        for (int i=0;i<adapter.getData().size()-1;i++){
            paths[i]=adapter.getData().get(i).getAbsolutePath();
        }

        ImageShowActivity.start(this, imageViews, paths, position);
    }

    @Override
    public void onDeleteClick(final PostOssEvaluationImglistAdapter adapter, final PublicationEvaluationModel.ItemsBean itemsbean, final int position) {
        // The remote file is deleted first. Only on completion is the same index removed from both
        // ossPaths and the file list, keeping them aligned, so position must be below the ossPaths
        // size.
        ossManager.deleteFile(itemsbean.getOssPaths().get(position), new OssUploader.OssUploadCallback() {
            @Override
            public void onComplete() {
                adapter.clearImageViews();
                itemsbean.getOssPaths().remove(position);
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();

            }
        });
    }

    private void uploadToOss(File file, String id, String token, String point, String bucket, String secret, String domain, String key, int size) {
        // The uploader is initialised again with the credentials for every file.
        ossManager.init(this, id, secret, token, point, bucket);
        ossManager.upload(file, ImagePickerConfig.UPLOAD_DIR, key, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String path, String tag) {
                imgUrls.put(tag, domain + "/" + path);
                // The URLs are appended to ossPaths only once every file of the run has one, in
                // ascending tag order so they match the file list order; the dialog then closes.
                if (imgUrls.size() >= size) {
                    hideWaitDialog();

                    for (String key:imgUrls.keySet()) {
                        currentItemsbean.getOssPaths().add(imgUrls.get(key));
                    }
                    imgUrls.clear();
                    imglistAdapter.clearImageViews();
                    imglistAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /***
     * 发表 单品
     */
    private void postSingleEvaluation(final CommitEvaluationModel.DataBean singleBean) {


        BaseModel.commitEvaluationItem(TAG, singleBean, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnObj, String msg) {
                //加载网络失败
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnObj) {
                hideWaitDialog();
                // On success it notifies receivers of the order change with the action suffixed
                // "8", opens the completion screen and closes this one.
                BroadCastReceiveUtils.sendBroadcast(PublicationEvaluationActivity.this, BroadcastActions.ORDER_CHANGED + "8");
                CompleteEvaluationActivity.start(PublicationEvaluationActivity.this, evaluationModel.getOrderId(), evaluationModel.getOrderType());
                goFinish();
            }
        });
    }
    /***
     * 发表
     */
    private void postEvaluation(CommitEvaluationModel model) {


        // Same success path as postSingleEvaluation, but the request carries every item's row at
        // once.
        BaseModel.commitEvaluation(TAG, model, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnObj, String msg) {
                //加载网络失败
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnObj) {
                hideWaitDialog();
                BroadCastReceiveUtils.sendBroadcast(PublicationEvaluationActivity.this, BroadcastActions.ORDER_CHANGED + "8");
                CompleteEvaluationActivity.start(PublicationEvaluationActivity.this, evaluationModel.getOrderId(), evaluationModel.getOrderType());
                goFinish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publication_evaluation;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Stores the model under the key that initData reads back with getParcelableExtra.
     */
    public static void launch(Context context, PublicationEvaluationModel pebModel) {
        Intent intent = new Intent(context, PublicationEvaluationActivity.class);
        intent.putExtra("publicationEvaluationModel",pebModel);
        context.startActivity(intent);
    }
}

/*
 * Lets the user write a comment, a star rating and up to three pictures for each goods line of an
 * order, and submit each line on its own. The order arrives through ARouter injection. Each goods
 * line gets its own picture grid, kept in a map so that rebinds restore it. Tapping a grid's add
 * cell points the shared list and adapter fields at that row before the picture picker opens, and
 * onActivityResult inserts the picks into whatever those fields name and uploads each one. Each
 * upload records the server's name for its path, and a row's submit joins the names of the
 * pictures still in its grid and sends them with the rating and text.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsOrder;
import com.zenvobex.modulebase.bean.UploadFileBean;
import com.zenvobex.modulebase.common.UploadImageAdapter;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = RouterPath.PUBLISH_COMMENT)
public class PublishCommentActivity extends BaseActivity {
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView commonListView;
    private String token = "";
    /**
     * Marker entry for the add cell. Grids recognise it by the "qh_add_pic" or "add_pic"
     * substring, not by its exact value.
     */
    private String addPic = "qh_add_pic" + R.drawable.add_pic;
    /**
     * Picture limit per row, also used as the grid's column count.
     */
    private final int imageSize = 3;
    /**
     * Points at the picture list of the row the picker will fill; see the add-cell click.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Adapter of that same row. onActivityResult notifies it and reads its item count.
     */
    private UploadImageAdapter adapter;
    /**
     * Server-side names of uploaded pictures by their path, added as each upload completes. A
     * row's submit joins the names of the pictures its own grid shows.
     */
    private Map<String, String> pathNames = new HashMap<>();
    /**
     * Each goods line's picture grid, kept so that a rebind shows the line's pictures again.
     */
    private Map<GoodsOrder.OrderGoodsInfos, UploadImageAdapter> rowAdapters = new HashMap<>();
    private UploadFileBean uploadFileBean;
    MineModel mineModel = new MineModel();
    /**
     * Comma-joined upload names for the row being submitted, rebuilt on every submit.
     */
    private String pictures = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_comment;
    }

    /**
     * Copied from goodsOrder in init and sent with every submit.
     */
    private int orderId;
    private List<GoodsOrder.OrderGoodsInfos> orderGoodsInfoList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("发表评伦");
        // Must run before goodsOrder is read on the next line, because this call assigns that
        // field from the intent's "goodsOrder" extra.
        ARouter.getInstance().inject(this);
        orderId = goodsOrder.getId();
        orderGoodsInfoList = goodsOrder.getOrderGoodsInfos();
        // One list row per goods line of the order, each with its own rating, text, picture grid
        // and submit button.
        final CommonAdapter<GoodsOrder.OrderGoodsInfos> adapter = new
                CommonAdapter<GoodsOrder.OrderGoodsInfos>(mContext,orderGoodsInfoList,R.layout.item_public_comment) {
                    @Override
                    public void convert(final ViewHolder holder, GoodsOrder.OrderGoodsInfos orderGoodsInfos) {
                        final RatingBar ratingBar = holder.getConvertView().findViewById(R.id.start_level_ratingbar);
                        final RecyclerView view = holder.getConvertView().findViewById(R.id.upload_recyclerView);
                        final Button button = holder.getConvertView().findViewById(R.id.comment_submit_btn);
                        // The button's tag carries the row's goods line, which the click reads
                        // back to get the specification id.
                        button.setTag(orderGoodsInfos);
                        final EditText conentEdt = holder.getConvertView().findViewById(R.id.comment_content_edt);
                        ImageView imageView = holder.getConvertView().findViewById(R.id.order_goods_img);
                        Glide.with(mContext).load(orderGoodsInfos.getGoodsSpecificationsInfoPicture()).into(imageView);
                        TextView goodsNameTv = holder.getConvertView().findViewById(R.id.goods_name_tv);
                        goodsNameTv.setText(orderGoodsInfos.getGoodsInfoName());
                        TextView goodsPriceTv = holder.getConvertView().findViewById(R.id.goods_price_tv);
                        goodsPriceTv.setText("￥"+orderGoodsInfos.getPrice());
                        TextView goodsSpecialTv = holder.getConvertView().findViewById(R.id.goods_special_tv);
                        goodsSpecialTv.setText("规格："+orderGoodsInfos.getGoodsSpecificationsInfoName());
                        TextView goodsNumberTv = holder.getConvertView().findViewById(R.id.goods_number_tv);
                        goodsNumberTv.setText("X"+orderGoodsInfos.getBuyNumber());


                        // A goods line gets its picture list and grid adapter on its first bind.
                        // mList and the shared adapter field point at the row whose add cell was
                        // tapped last, so the picker result lands in that row.
                        UploadImageAdapter rowAdapter = rowAdapters.get(orderGoodsInfos);
                        if (rowAdapter == null) {
                            // A new row's list holds only the add marker, so its grid first shows
                            // a single add cell.
                            mList = new ArrayList<>();
                            mList.add(addPic);
                            rowAdapter = new UploadImageAdapter(mContext, mList);
                            rowAdapters.put(orderGoodsInfos, rowAdapter);
                        }
                        final GridLayoutManager manager = new GridLayoutManager(mContext, imageSize);
                        final UploadImageAdapter mAadapter = rowAdapter;
                        // The row's list is taken from its adapter, so cancel, submit and the
                        // picker all work on the same list the grid shows.
                        final ArrayList<String> rowList = mAadapter.getImages();
                        int position = holder.getPosition();
                        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                float rating1 = ratingBar.getRating();
                            }
                        });
                        mAadapter.setCancelListener(new UploadImageAdapter.CancelListener() {
                            @Override
                            public void cancel(int position) {
                                // A removed picture's uploaded name is no longer sent, since the
                                // submit reads the names of the pictures still in the grid.
                                rowList.remove(position);
                                // After a removal, the add cell is restored when the last entry is
                                // a picture. For example, removing index 1 from [a, b, c] gives
                                // [a, c] and then [a, c, add].
                                String contain = rowList.get(rowList.size() - 1);
                                if (!contain.contains("qh_add_pic")) {
                                    rowList.add(addPic);
                                }
                                mAadapter.notifyDataSetChanged();
                            }
                        });
                        mAadapter.setOnItemClickListener(new UploadImageAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position, View v) {
                                List<String> list = mAadapter.getImages();
                                String contain = list.get(position);
                                // Only the add cell opens the picker; tapping a picture does
                                // nothing here.
                                if (contain.contains("add_pic")) {
                                    mList = rowList;
                                    PublishCommentActivity.this.adapter = mAadapter;
                                    // Request code 188 is matched in onActivityResult. The pick
                                    // limit is the number of free slots: imageSize minus the item
                                    // count plus one for the add cell. A grid with one picture and
                                    // the add cell (count 2) therefore allows 3 - 2 + 1 = 2.
                                    PictureSelector.create(mActivity)
                                            .openGallery(PictureMimeType.ofImage()).maxSelectNum(imageSize- PublishCommentActivity.this.adapter.getItemCount()+1).forResult(188);
                                }
                            }
                        });
                        view.setLayoutManager(manager);
                        view.setAdapter(mAadapter);

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoodsOrder.OrderGoodsInfos tag = (GoodsOrder.OrderGoodsInfos) v.getTag();
                                // Cleared first so repeated submits don't accumulate names. The
                                // names of this row's uploaded pictures are joined with a trailing
                                // comma, for example "a.jpg,b.jpg,".
                                pictures = "";
                                for (int i = 0; i < rowList.size(); i++) {
                                    // The name is looked up under the same File path form the
                                    // upload stored it under. A picture whose upload failed or has
                                    // not completed has no name and is left out.
                                    String name = pathNames.get(new File(rowList.get(i)).getPath());
                                    if (name != null) {
                                        pictures += name + ",";
                                    }
                                }
                                String commentContent = conentEdt.getText().toString().trim();
                                // The joined names are passed as the parameter named base64String.
                                publishComment(token,orderId,tag.getGoodsSpecificationsInfoId(),commentContent,ratingBar.getRating(),pictures);
                            }
                        });

                    }
                };
        adapter.notifyDataSetChanged();
        commonListView.setAdapter(adapter);
    }

    @Override
    protected void initListenerAddData() {
        // The token is read here and used by later uploads and submits; it stays empty until this
        // runs.
        token = SpUtils.getString(mContext, "Token");
    }

    private void publishComment(String token,int orderId,int orderDetailId,
                                String content,float starNum,String base64String) {
        // The location values are read from HomeIndexFragment's static fields at the moment of the
        // call.
        mineModel.publishComment(token, HomeIndexFragment.province,HomeIndexFragment.currentCity,
                HomeIndexFragment.district,orderId,orderDetailId,content,starNum,base64String)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object s) {
                        super.onNext(s);
                        // A successful submit only shows a toast; the screen and the row stay as
                        // they are.
                        ToastUtils.showShort(mContext,"提交成功");
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext,e.getMsg());
                    }
                });
    }
    /**
     * Uploads one picture with its own progress HUD. On success, the name returned by the server
     * is kept under the picture's path.
     */
    private void uploadFile(String token, final File imgFile) {
        showHUD("");
        mineModel.uploadSaleAfterImg(token,imgFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object s) {
                        super.onNext(s);
                        dismissHUD();
                        if (s != null) {
                            String result = s.toString();
                        }
                        // The response object is converted to UploadFileBean by a JSON round trip,
                        // which reads its fields by name.
                        uploadFileBean = JSONObject.parseObject(JSONObject.toJSONString(s), UploadFileBean.class);
                        // the uploaded name is only known once the request has completed
                        if (uploadFileBean != null) {
                            pathNames.put(imgFile.getPath(), uploadFileBean.getName());
                        }
                        ToastUtils.showShort(mContext, "已上传");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results for request 188 that completed with RESULT_OK are handled, so a
        // cancelled pick changes nothing.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // A total of four means the picks fill all three slots plus the add cell. The add cell
            // at the end is therefore removed, leaving the grid with pictures only.
            if (localMediaList.size() + adapter.getItemCount() == 4) {
                mList.remove(adapter.getItemCount()-1);
                // Each picked path is inserted at index i and uploaded on its own request.
                // pathNames fills as those requests complete.
                for (int i = localMediaList.size()-1; i >= 0; i--) {
                    mList.add(i, localMediaList.get(i).getPath());
                    String path = localMediaList.get(i).getPath();
                    uploadFile(token, new File(path));
                }
                // The adapter notified is the one the field names, which belongs to the row whose
                // add cell was tapped.
                adapter.notifyDataSetChanged();
            }else {
                for (int i = localMediaList.size()-1; i >= 0; i--) {
                    mList.add(i, localMediaList.get(i).getPath());
                    String path = localMediaList.get(i).getPath();
                    uploadFile(token, new File(path));
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Public so the injector class in this package can assign it. It is null until ARouter
     * injection runs in init.
     */
    public GoodsOrder goodsOrder;
}

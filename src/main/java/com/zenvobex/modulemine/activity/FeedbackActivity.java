/*
 * Collects a feedback category, text and up to six photos, then sends the trimmed text with the
 * stored token. The photo grid is backed by mList, which ends with a marker entry acting as the
 * add button while fewer than six photos are chosen. Tapping the marker opens the gallery. The
 * gallery result inserts the chosen paths at the front and drops the marker once the limit is
 * reached. The category comes back from FeedbackTypeActivity through onActivityResult, which sets
 * type and the label, and a successful submit closes the screen.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.common.UploadImageAdapter;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R2.id.type)
    TextView typeTv;
    @BindView(R2.id.feedback)
    EditText feedback;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.submit)
    Button submit;

    /**
     * Request code for the category picker. The gallery uses 188 in both its launch and its result
     * check, so the two codes must stay distinct.
     */
    private final int REQUEST = 10000;
    /**
     * Photo limit; counting the marker entry, the grid holds at most imageSize + 1 items.
     */
    private final int imageSize = 6;
    /**
     * Chosen category code, -1 until the picker returns; only codes 1 to 5 have labels.
     */
    private int type = -1;
    private UploadImageAdapter adapter;
    /**
     * Marker entry for the add button. Checks elsewhere match it by substring, not by equality.
     */
    private String addPic = "qh_add_pic"+R.drawable.add_pic;
    private ArrayList<String> mList = new ArrayList<>();

    private MineModel model = new MineModel();

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("意见反馈");
        // The list starts with only the marker, so an empty grid shows just the add button.
        mList.add(addPic);

        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);

        adapter = new UploadImageAdapter(this, mList);
        adapter.setCancelListener(new UploadImageAdapter.CancelListener() {
            @Override
            public void cancel(int pos) {
                // After a photo is removed, the marker is appended again if the last entry is a
                // photo. Example: six photos and no marker; removing one leaves five photos, so
                // the marker returns and the grid shows five photos plus the add button.
                mList.remove(pos);
                if (!mList.get(mList.size() - 1).contains("qh_add_pic"))
                    mList.add(addPic);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new UploadImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Only the marker opens the gallery. The limit is imageSize minus the item count
                // plus one, since the marker counts as an item. Example: two photos plus the
                // marker give 3 items, so 6 - 3 + 1 = 4 more may be picked.
                if (adapter.getImages().get(position).contains("add_pic")) {
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(imageSize- adapter.getItemCount()+1)
                            .forResult(188);
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }



    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick({R2.id.type, R2.id.submit})
    void onClick(View view) {
        // Opens the category picker under REQUEST; onActivityResult maps its type extra to a
        // label.
        if (view.getId() == R.id.type) {

            Intent intent = new Intent(mActivity, FeedbackTypeActivity.class);
            overridePendingTransition(R.anim.activity_in, 0);
            startActivityForResult(intent, REQUEST);

        } else if (view.getId() == R.id.submit) {

            // The text is trimmed before both checks and before sending. Whitespace-only input is
            // therefore rejected as empty, and trimmed lengths of 2000 or more are rejected.
            if (feedback.getText().toString().trim().length() == 0) {

                ToastUtils.showError(mContext, "反馈内容不得为空");

            } else if (feedback.getText().toString().trim().length() >= 2000) {

                ToastUtils.showError(mContext, "反馈内容不得超过200字");

            } else {
                submitToServer(feedback.getText().toString().trim());
            }

        }
    }

    private void submitToServer(String content) {
        // The token stored under Token goes with the content. The call runs on an I/O thread and
        // delivers results on the main thread, and ErrorTransformer routes failures to onError.
        String token = SpUtils.getString(mContext, "Token");
        model.feedback(token, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver(){

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // A failure is logged and shown; the form stays open with its content.
                        L.e( throwable.msg+throwable.code);
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Success shows a confirmation and finishes the activity.
                        L.e("success  "+o.toString());
                        ToastUtils.showSuccess(mContext,"提交成功，感谢您的反馈");
                        finish();
                    }

                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen. true is returned for every item, so no selection falls through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code and accepted only with RESULT_OK, so a cancelled
        // picker leaves the category and photos unchanged.
        if (requestCode == REQUEST && resultCode == RESULT_OK) {
            type = data.getIntExtra("type", -1);
            // Each known code sets its label and switches to the normal black text colour. Any
            // other code, including the -1 default for a missing extra, is stored in type but
            // leaves the label as it was.
            switch (type) {
                case 1:
                    typeTv.setText("功能异常");
                    typeTv.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                case 2:
                    typeTv.setText("体验问题");
                    typeTv.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                case 3:
                    typeTv.setText("新功能建议");
                    typeTv.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                case 4:
                    typeTv.setText("投诉商家");
                    typeTv.setTextColor(getResources().getColor(R.color.text_black));
                    break;
                case 5:
                    typeTv.setText("其他");
                    typeTv.setTextColor(getResources().getColor(R.color.text_black));
                    break;
            }
        }else if ( requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 选满时去掉末尾的添加按钮
            if (selectList.size() + adapter.getItemCount() == imageSize + 1) {
                mList.remove(adapter.getItemCount()-1);
                // Walking the selection backwards while inserting at index 0 keeps the new photos
                // in picked order, ahead of the earlier ones.
                for (int i = selectList.size()-1; i>=0;i--){
                    mList.add(0,selectList.get(i).getPath());
                }
                adapter.notifyDataSetChanged();
            } else {
                for (int i = selectList.size()-1; i>=0;i--){
                    mList.add(0,selectList.get(i).getPath());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(Object item, int position) {

    }
}

/*
 * Shows a paged list of reviews, filtered by score through a row of tags. initData first asks the
 * presenter for per-score counts. That response, or its failure, triggers the first list request.
 * Tapping a tag resets page to 1, sets score and requests again. Load-more requests the next page
 * with the same score. score and page are the shared state that every list request reads. The list
 * handler updates page and the visible list after each response.
 */
package com.galtevia.yezonghui.main.home.goods.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentListResponse;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentSizeResponse;
import com.galtevia.yezonghui.main.home.goods.comment.view.IGetCommentSizeView;
import com.galtevia.yezonghui.main.home.goods.comment.view.IGetCommentView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.CommentUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment implements
        IGetCommentView, IGetCommentSizeView {

    TagFlowLayout tflayout;
    SmartRefreshLayout srlayout_main;
    RecyclerView recyclerview;

    /**
     * Read from the arguments in initView and defaults to TYPE_GOODS_COMMENT. Requests send shopId
     * and goodsId but not this value.
     */
    private int type;//0 商品 1 店铺

    private String goodsId;

    /**
     * Starts empty and is filled only after the counts arrive. Its order must match the
     * position-to-score mapping in clickCommentType.
     */
    private List<String> tagList = new ArrayList<>();

    /**
     * Backing list shared by the comment adapter. It is cleared on page 1 and appended to on later
     * pages, so adapter and list must stay the same instance.
     */
    private List<CommentListResponse.DataBean.ListBean> commendList = new ArrayList<>();

    private CommonAdapter<CommentListResponse.DataBean.ListBean> commonAdapter;

    /**
     * null全部、3好评、2中评、1差评、0有图
     */
    private String score;
    /**
     * Page index starting at 1. It is reset only when a tag is clicked and advances only when a
     * response returns at least one item.
     */
    private int page = 1;

    public static final int TYPE_GOODS_COMMENT = 0;
    public static final int TYPE_SHOP_COMMENT = 1;

    private String shopId;

    /**
     * Packs shopId, goodsId and type into the arguments. initView reads them back under the same
     * keys, so the key strings must match.
     */
    public static CommentFragment newInstance(String shopId, String goodsId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("goodsId", goodsId);
        bundle.putInt("type", type);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        shopId = getArguments().getString("shopId");
        goodsId = getArguments().getString("goodsId");
        type = getArguments().getInt("type", TYPE_GOODS_COMMENT);
        //全局设置默认的 Header
        setDefaultRefreshCreaters();


    }

    /**
     * Registers a static, process-wide header creator on SmartRefreshLayout. It therefore affects
     * other refresh layouts too, and it runs again each time initView runs.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
    }

    @Override
    public void initEvent() {
        // Load-more reuses the current page and score. Pull-to-refresh is off, so paging forward
        // is the only refresh gesture.
        srlayout_main.setOnLoadmoreListener(refreshLayout -> requestCommentList());
        srlayout_main.setEnableRefresh(false);
    }

    @Override
    public void initData() {
        // Bound to tagList while that list is still empty. Tags appear only once the counts
        // response fills it and calls notifyDataChanged.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, String t) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_tag, tflayout, false);
                TextView txtTag = (TextView) view;
                txtTag.setText(t);
                return view;
            }
        };

        tflayout.setAdapter(tagAdapter);


        // Position maps to a score in clickCommentType. Returning false leaves the library's own
        // click handling, including selection, in place.
        tflayout.setOnTagClickListener((view, position, parent) -> {
            clickCommentType(position);
            return false;
        });

        // Preselects position 0, which matches the initial null score (all reviews).
        tagAdapter.setSelectedList(0);

        commendList.clear();

        commonAdapter = new CommonAdapter<CommentListResponse.DataBean.ListBean>(mContext,
                R.layout.item_comment, commendList) {
            @Override
            protected void convert(ViewHolder holder, CommentListResponse.DataBean.ListBean listBean,
                                   int position) {
                // The item callback rebinds the avatar, name, score label, content, model and
                // date. It then builds a fresh image grid for that review.
                ImageView imageView = holder.getView(R.id.img_user_logo);
                ImageLoader.loadByUrl(mContext, listBean.getUserImg(), imageView, 2);
                holder.setText(R.id.txt_user_name, listBean.getUserName());
                holder.setText(R.id.txt_comment_type, CommentUtils.getCommentNameByTypeWithChar(listBean.getScore()));
                // Blank or null content shows "暂无评价" instead of an empty line.
                if (TextUtils.isEmpty(listBean.getContent())) {
                    holder.setText(R.id.txt_comment_content, "暂无评价");
                } else {
                    holder.setText(R.id.txt_comment_content, listBean.getContent());
                }

                holder.setText(R.id.txt_goods_model, "型号:" + listBean.getAttrValue());
                holder.setText(R.id.txt_date, listBean.getCreateTime());
                RecyclerView recyclerView1 = holder.getView(R.id.recyclerview);
                // Each bind creates a new 4-column GridLayoutManager and a new adapter. Recycled
                // rows therefore never keep the previous review's images.
                recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 4));
                ArrayList<ImgBean> imgBeanList = new ArrayList<>();
                CommonAdapter<ImgBean> imgBeanCommonAdapter;
                String image = listBean.getImage();
                // A null or empty image string leaves imgBeanList empty and the grid blank.
                // Otherwise each string the helper returns becomes one ImgBean.
                if (!TextUtils.isEmpty(image)) {
                    List<String> stringListFromSplitByComma = StringUtils.getStringListFromSplitByComma(image);
                    if (ObjectUtils.isObjectNotNull(stringListFromSplitByComma) && stringListFromSplitByComma.size() > 0) {
                        for (String s :
                                stringListFromSplitByComma) {
                            imgBeanList.add(new ImgBean(s));
                        }
                    }

                }
                imgBeanCommonAdapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_square_image, imgBeanList) {
                    @Override
                    protected void convert(ViewHolder holder, ImgBean imgBean, int position) {
                        ImageView imageView = holder.getView(R.id.img_main);
                        ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), imageView, 2);
                    }
                };
                imgBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        // Passes the whole image list of this review plus the tapped index, so the
                        // viewer can page through every image.
                        ImageViewerActivity.actionStart(mContext, imgBeanList, position);

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                recyclerView1.setAdapter(imgBeanCommonAdapter);

            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));


        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);

        // The wrapper shows emptyView whenever commonAdapter has no items. The list response later
        // notifies recyclerview.getAdapter(), which is this wrapper.
        EmptyWrapper<CommentListResponse.DataBean.ListBean> emptyWrapper = new EmptyWrapper<>(commonAdapter);

        ImageView img_empty = emptyView.findViewById(R.id.img_empty);
        TextView txt_title = emptyView.findViewById(R.id.txt_title);
        TextView txt_action_title = emptyView.findViewById(R.id.txt_action_title);
        TextView txt_action = emptyView.findViewById(R.id.txt_action);

        img_empty.setImageResource(R.drawable.img_no_data_box);
        txt_title.setText(R.string.no_this_type_data_just_now);
        // The empty view only shows the image and the title. Both action texts are hidden.
        txt_action_title.setVisibility(View.GONE);
        txt_action.setVisibility(View.GONE);

        emptyWrapper.setEmptyView(emptyView);

        recyclerview.setAdapter(emptyWrapper);

        // Counts are requested first. The comment list is requested only after they arrive (or
        // fail), so the tags exist before the list fills.
        requestCommentSizeByType();
    }

    /**
     * 点击type筛选
     */
    private void clickCommentType(int position) {
        // Any new filter starts over at page 1, so dealCommentListResponse replaces the list
        // instead of appending to it.
        page = 1;
        // Positions follow the tag order built from the counts. For example, tag 2 (中评) gives
        // score "2" and tag 4 (有图) gives "0". An unknown position leaves score unchanged but still
        // reloads page 1.
        switch (position) {
            case 0:
                score = null;
                break;
            case 1:
                score = "3";
                break;
            case 2:
                score = "2";
                break;
            case 3:
                score = "1";
                break;
            case 4:
                score = "0";
                break;

            default:
                break;
        }
        requestCommentList();
    }

    /**
     * 获取评论数量
     */
    private void requestCommentSizeByType() {
        ((CommentPresenter) mPresenter).requestCommentSizeByType(shopId, goodsId);
    }

    /**
     * 处理获取数量响应
     */
    private void dealCommentSizeByTypeResponse(CommentSizeResponse response) {
        // Index i of the count list labels tag i. For example, [10,7,2,1,3] gives "全部(10)",
        // "好评(7)", "中评(2)", "差评(1)" and "有图(3)". A shorter list yields fewer tags, and extra
        // entries are ignored.
        List<Integer> list = response.getData().getCommentNum();
        tagList.clear();
        if (list.size() > 0) {
            tagList.add("全部(" + list.get(0) + ")");
        }
        if (list.size() > 1) {
            tagList.add("好评(" + list.get(1) + ")");
        }
        if (list.size() > 2) {
            tagList.add("中评(" + list.get(2) + ")");
        }
        if (list.size() > 3) {
            tagList.add("差评(" + list.get(3) + ")");
        }
        if (list.size() > 4) {
            tagList.add("有图(" + list.get(4) + ")");
        }
        tflayout.getAdapter().notifyDataChanged();
        // The first list request is made here, after the tags are built.
        requestCommentList();
    }

    /**
     * 请求评论list
     */
    private void requestCommentList() {
        ((CommentPresenter) mPresenter).requestCommentList(shopId, goodsId, score, page, 20);

    }

    /**
     * 处理 评论列表info响应
     */
    private void dealCommentListResponse(CommentListResponse response) {
        // Example: page 1 returning 20 items replaces the list and sets page to 2. A later empty
        // result shows the "no more" toast and leaves page at 2, so the next load-more asks for
        // the same page again.
        List<CommentListResponse.DataBean.ListBean> list = response.getData().getList();
        if (page != 1 && list.size() == 0) {
            ToastShow.showMessage(R.string.just_no_more);
        }
        if (page == 1) {
            commendList.clear();
        }
        commendList.addAll(list);
        if (list.size() != 0) {
            page++;
        }
        recyclerview.getAdapter().notifyDataSetChanged();

        // Load-more is switched off once the server reports the last page, and switched back on
        // for any other page.
        srlayout_main.setEnableLoadmore(!response.getData().isIsLastPage());
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CommentPresenter();
    }


    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void getCommentSuccess(CommentListResponse response) {
        // Ends the load-more spinner before handling data. The failure path does the same, so the
        // spinner never stays stuck.
        srlayout_main.finishLoadmore();
        dealCommentListResponse(response);
    }

    @Override
    public void getCommentFailed(int code, String msg) {
        srlayout_main.finishLoadmore();
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public void getCommentSizeSuccess(CommentSizeResponse response) {
        dealCommentSizeByTypeResponse(response);
    }

    @Override
    public void getCommentSizeFailed(int code, String msg) {
        // Even when counts fail, the list is still requested. The tags stay empty, but the reviews
        // appear.
        ResponseUtils.dealRequesetFaildToast(code, msg);
        requestCommentList();
    }
}

/*
 * Lets the user rename, delete, create and reorder a shop's goods groups. initData builds the list
 * adapter and a drag helper, then asks the presenter for the groups of the shop id taken from the
 * launch intent. The presenter answers through the view callbacks below, which rebuild
 * classifyList. The group whose sortNum equals DEFAULT_GROUP is pulled out of the list into
 * defaultGroup and shown in the fixed header row, so only the other groups can be dragged.
 * Dragging compares the current id order with oldSordId to show or hide the right title button,
 * and tapping that button sends the new order and closes the screen once the server accepts it.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.request.GoodsManagerService;
import com.galtevia.yezonghui.main.shop.goods_manage.response.ShopGroupListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.view.ICreateShopGroupView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IDeleteShopGroupView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetShopGroupListView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.ISortGroupView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.EditWithTitleDialog;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsClassifyManageActivity extends BaseActivity implements IGetShopGroupListView, ICreateShopGroupView,
        IDeleteShopGroupView, ISortGroupView {

    /**
     * Value of getSortNum that marks the group shown in the fixed header row instead of in the
     * draggable list.
     */
    public static final int DEFAULT_GROUP = 0;

    /**
     * These view fields are filled by GoodsClassifyManageActivity_ViewBinding. img_delete,
     * txt_class_name, img_edit and img_sort belong to the header row for the default group, not to
     * list items.
     */
    TextView txtTitle;
    TextView txtRight;
    ImageView img_delete;
    TextView txt_class_name;
    ImageView img_edit;
    ImageView img_sort;
    RecyclerView recyclerview;
    TextView tvCreateGroup;

    private String shopId;


    /**
     * Backing list of the adapter, holding every group except the default one. It is changed in
     * place so the adapter built in initData keeps seeing the same instance.
     */
    private List<ShopGroupListResponse.DataBean> classifyList = new ArrayList<>();
    /**
     * Group with sortNum DEFAULT_GROUP from a list response, or null if none has been seen.
     */
    private ShopGroupListResponse.DataBean defaultGroup;

    /**
     * Starts this screen; initView reads the shop id back from the "shopId" extra.
     */
    public static void actionStart(Context context, String shopId) {
        Intent intent = new Intent(context, GoodsClassifyManageActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_goods_classify_manage;
    }

    @Override
    public void initView() {
        txtTitle.setText("管理分类");
        txtRight.setText("完成");
        // The right title button stays hidden until a drag changes the order; onMove toggles it.
        txtRight.setVisibility(View.GONE);

        shopId = getIntent().getStringExtra("shopId");


        // The header row uses the disabled icons and gets no click listeners, so the default group
        // cannot be deleted, renamed or dragged here.
        img_delete.setImageResource(R.drawable.ic_delete_disable);
        img_edit.setImageResource(R.drawable.ic_edit_gray_disable);
        img_sort.setImageResource(R.drawable.ic_three_line_disable);

    }

    @Override
    public void initData() {

        // Each list row shows the group name with enabled icons, and delete and edit open dialogs
        // bound to that row's group. The sort icon has no listener because reordering works by
        // long-press drag through callback.
        CommonAdapter commonAdapter = new CommonAdapter<ShopGroupListResponse.DataBean>(mContext, R.layout.item_goods_classify_manage, classifyList) {
            @Override
            protected void convert(ViewHolder holder, final ShopGroupListResponse.DataBean group, int position) {

                holder.setText(R.id.txt_class_name, group.getName());

                ImageView img_delete = holder.getView(R.id.img_delete);
                ImageView img_edit = holder.getView(R.id.img_edit);
                ImageView img_sort = holder.getView(R.id.img_sort);

                img_delete.setImageResource(R.drawable.ic_delete_);
                img_edit.setImageResource(R.drawable.ic_edit_gray);
                img_sort.setImageResource(R.drawable.ic_three_line);

                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(group);  //删除分组
                    }
                });

                img_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditDialog("修改店铺分类名称", group); //修改分组名称
                    }
                });

            }
        };


        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(commonAdapter);

        // Attaches the drag behaviour defined in callback; drags move items in classifyList
        // directly.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerview);

        getGoodsClassifyList();

    }

    /**
     * The result arrives in requestShopGroupListSuccess or requestShopGroupListFailed.
     */
    private void getGoodsClassifyList() {
        ((GoodsManagePresenter) mPresenter).requestShopGroupList(shopId);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsManagePresenter(ApiRetrofit.create(GoodsManagerService.class));
    }

    /**
     * Click target for both the create button and the right title button, wired by the view
     * binding and told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_group:
                showEditDialog("新增店铺分类", null);
                break;

            case R.id.txt_right:
                requestSwap();
                break;
        }
    }

    private EditWithTitleDialog editWithTitleDialog;

    /**
     * A null dataBean means create: the field starts empty and the presenter gets a null id. A
     * non-null dataBean means rename: its name is prefilled and its id is sent.
     */
    private void showEditDialog(String title, final ShopGroupListResponse.DataBean dataBean) {

        String name = null;
        if (ObjectUtils.isObjectNotNull(dataBean)) {
            name = dataBean.getName();
        }

        editWithTitleDialog = new EditWithTitleDialog(mContext, -1, 32,
                title,
                name,
                "确定", "取消",
                new EditWithTitleDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        editWithTitleDialog.dismiss();
                    }

                    @Override
                    public void onComfirm(String name) {

                        // An empty name keeps the dialog open and shows a toast; only a non-empty
                        // name dismisses it and sends the request.
                        if (TextUtils.isEmpty(name)) {
                            ToastShow.showMessage("请输入分组名称");
                        } else {
                            editWithTitleDialog.dismiss();
                            String id = null;
                            if (ObjectUtils.isObjectNotNull(dataBean)) {
                                id = dataBean.getId();
                            }
                            ((GoodsManagePresenter) mPresenter).requestCreateOrEditShopGroup(id, name);
                        }
                    }
                });
        editWithTitleDialog.show();
    }


    private NormalTitleDialog normalTitleDialog;

    /**
     * Asks for confirmation before deleting; the request carries only the group's id.
     */
    private void showDeleteDialog(final ShopGroupListResponse.DataBean dataBean) {

        String title = "确定要删除分组\"" + dataBean.getName() + "\"?";
        String content = "删除该分组后， \n原先该组的商品可在未分组中找到";

        normalTitleDialog = new NormalTitleDialog(mContext, title, content,
                "确定", "取消", new NormalTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                normalTitleDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                normalTitleDialog.dismiss();
                ((GoodsManagePresenter) mPresenter).requestDeleteShopGroup(dataBean.getId());
            }
        });

        normalTitleDialog.show();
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
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }


    /*
     * 店铺分组列表
     * */
    @Override
    public void requestShopGroupListSuccess(ShopGroupListResponse response) {

        // Replaces the contents rather than the list object, because the adapter holds this
        // reference.
        classifyList.clear();
        classifyList.addAll(response.getData());

        // Takes the first default group out of the list. The loop breaks right after remove, so
        // the iterator is never advanced past the change.
        for (ShopGroupListResponse.DataBean group : classifyList) {
            if (group.getSortNum() == DEFAULT_GROUP) {
                defaultGroup = group;
                classifyList.remove(group);
                break;
            }
        }


        // Records the order as loaded so onMove can tell whether a drag has actually changed it.
        oldSordId = getListSortId();


        // The header text is updated only when a default group exists.
        if (ObjectUtils.isObjectNotNull(defaultGroup)) {
            txt_class_name.setText(defaultGroup.getName());
        }


        // Redraws all rows, since the whole list contents were replaced.
        recyclerview.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void requestShopGroupListFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    /*
     * 删除店铺的分组
     * */
    @Override
    public void requestDeleteShopGroupSuccess(BaseResponse response) {
        // Reloads the list from the server and tells GoodsClassifyFragment to refresh, because it
        // shows the same groups.
        getGoodsClassifyList();
        GoodsClassifyFragment.sendRefreshEvent();
    }

    @Override
    public void requestDeleteShopGroupFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }


    /*
     * 创建，编辑 店铺分组
     * */
    @Override
    public void requestCreateShopGroupSuccess(BaseResponse response) {
        // Same refresh as after a delete: both the fragment and this list reload.
        GoodsClassifyFragment.sendRefreshEvent();
        getGoodsClassifyList();
    }

    @Override
    public void requestCreateShopGroupFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }


    /*
     * 对于分组进行换序
     * */
    @Override
    public void requestSortGroupSuccess(BaseResponse response) {
        // A successful reorder tells the fragment to refresh, then ends the screen with RESULT_OK.
        GoodsClassifyFragment.sendRefreshEvent();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestSortGroupFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }


    /**
     * Comma-joined id order captured in requestShopGroupListSuccess; onMove compares against it.
     */
    private String oldSordId;

    /**
     * Builds the comma-separated id order sent to the server: the default group's id first, if
     * present, then the list in its current order. For ids 7 (default), 3 and 5 it returns
     * "7,3,5". Without a default group it returns "3,5", because a comma is written only once the
     * builder already holds text.
     */
    private String getListSortId() {

        StringBuilder builder = new StringBuilder();
        if (ObjectUtils.isObjectNotNull(defaultGroup)) {
            builder.append(defaultGroup.getId());
        }

        for (ShopGroupListResponse.DataBean group : classifyList) {

            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",");
            }
            builder.append(group.getId());
        }

        return builder.toString();
    }


    /**
     * Sends the current order to the presenter; the result comes back in requestSortGroupSuccess
     * or requestSortGroupFailed.
     */
    private void requestSwap() {

        String listId = getListSortId();
        ((GoodsManagePresenter) mPresenter).requestSortGroup(listId);
    }


    /**
     * Drag handling for the list: vertical long-press drags only, with swiping turned off by zero
     * swipe flags.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //设置拖拽方向为上下
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Moves the item within the backing list before notifying the adapter, so data and
            // display agree. Dragging row 0 onto row 2 of [A, B, C] removes A to give [B, C], then
            // inserts at 2 to give [B, C, A].
            classifyList.add(toPosition, classifyList.remove(fromPosition));
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);

            String listId = getListSortId();

            // Dragging back to the loaded order hides the right button again; any other order
            // shows it.
            if (listId.equals(oldSordId)) {
                txtRight.setVisibility(View.GONE);
            } else {
                txtRight.setVisibility(View.VISIBLE);
            }

            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
            // further moves in the same drag.
            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

    };
}

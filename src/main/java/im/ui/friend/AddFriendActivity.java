/*
 * Shows the add-friend screen: actionStart launches it from any Context, the base activity
 * inflates activity_im_add_friend, and initWidgetAciotns sets the title bar with the text "添加好友".
 * The titleBar field is filled by AddFriendActivity_ViewBinding, so it is usable only after
 * binding has run.
 */
package im.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BasePresenter;

import im.common.view.TitleBar;
import im.ui.BaseIMActivity;

public class AddFriendActivity extends BaseIMActivity {

    /**
     * Set from R.id.title_bar by the view binding and cleared to null by its unbind.
     */
    TitleBar titleBar;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidgetAciotns() {
        initTooleBar(titleBar, true, "添加好友");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous presenter meets the base class contract, since this activity makes no
        // requests of its own.
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_im_add_friend;
    }
}

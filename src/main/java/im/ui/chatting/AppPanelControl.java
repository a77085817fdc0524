/*
 * Builds the lists of entries shown in the chat attachment panel. Each public list method walks an
 * array of string resource ids in order. A switch turns every id into a Capability that pairs the
 * localized label with an icon drawable, and the id is stored on it. The one-to-one chat list
 * switches to the call-enabled array only while the static flag is set and the SDK reports media
 * support. The group list is fixed, and labels are resolved through a lazily filled context.
 */
package im.ui.chatting;

import android.content.Context;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;

import im.common.CCPAppManager;
import im.ui.SDKCoreHelper;

import java.util.ArrayList;
import java.util.List;

public class AppPanelControl {

	/**
	 * The order of each array is the order of the panel entries, and each id listed here has a
	 * case in the switch below that supplies its label and icon.
	 */
	public int[] mCap = { R.string.app_panel_tackpic, R.string.app_panel_pic, R.string.app_panel_order, R.string.app_panel_goods};

    public int[] mGroupCap = { R.string.app_panel_tackpic, R.string.app_panel_pic, R.string.app_panel_goods};

	public int[] capVoip = { R.string.app_panel_pic, R.string.app_panel_tackpic, R.string.app_panel_short_video
            ,R.string.app_panel_location, R.string.app_panel_read_after_fire,R.string.app_panel_voice,R.string.app_panel_video };

    /**
     * Being static, one call to setShowVoipCall affects every instance; it is read each time
     * getCapabilities runs, so it only has to be set before the list is built.
     */
    private static boolean isShowVoipCall;
	private Context mContext;

    public static void setShowVoipCall(boolean showVoipCall) {
        isShowVoipCall = showVoipCall;
    }

    public AppPanelControl() {
		super();
        if (mContext == null) {
            // getContext falls back to the application instance if the app manager has no context
            // at this point.
            mContext = CCPAppManager.getContext();
        }
	}

	/**
	 * 获得默认的能力集合
	 */
	public List<Capability> getCapabilities() {
            List<Capability> cc = new ArrayList<Capability>();

        int[] cap = mCap;
        // Both conditions are needed: with the flag true but no media support, the four-entry
        // default list is still returned.
        if(isShowVoipCall  && SDKCoreHelper.getInstance().isSupportMedia()) {
            cap = capVoip;
        }
        for (int i = 0; i < cap.length; i++) {
            Capability ccp = getCapabilities(cap[i]);
            // Inserting at the current size appends, so the list keeps the array's order.
            cc.add(cc.size(), ccp);
        }
        return cc;
    }

    public List<Capability> getGroupCapabilities(){
        List<Capability> cc = new ArrayList<>();
        for ( int i = 0; i < mGroupCap.length; i++) {
            Capability ccp = getCapabilities(mGroupCap[i]);
            cc.add(cc.size(), ccp);
        }
        return cc;
    }

	private Capability getCapabilities(int capabilityId) {
		Capability capability;
		switch (capabilityId) {


			case R.string.app_panel_file:
				capability = new Capability(getContext().getString(R.string.app_panel_file),
						R.drawable.capability_file_icon);
				break;
            case R.string.app_panel_order:
                capability = new Capability(getContext().getString(R.string.app_panel_order),
                        R.drawable.ic_order);
                break;
            case R.string.app_panel_goods:
                capability = new Capability(getContext().getString(R.string.app_panel_goods),
                        R.drawable.ic_goods);
                break;
			case R.string.app_panel_video:
				capability = new Capability(getContext().getString(R.string.app_panel_video),
						R.drawable.chat_icon_shipintonghua_normal);
				break;
			case R.string.app_panel_location:
				capability = new Capability(getContext().getString(R.string.app_panel_location),
						R.drawable.chat_icon_dingwei_normal);
				break;
			case R.string.app_panel_pic:
				capability = new Capability(getContext().getString(R.string.app_panel_pic),
						R.drawable.ic_photo_album);
				break;

			case R.string.app_panel_read_after_fire:
				capability = new Capability(getContext().getString(R.string.app_panel_read_after_fire),
						R.drawable.chat_icon_fenshao_normal);
				break;

			case R.string.app_panel_short_video:
				capability = new Capability(getContext().getString(R.string.app_panel_short_video),
						R.drawable.chat_icon_duanshipin_normal);
				break;

			case R.string.app_panel_voice:
				capability = new Capability(getContext().getString(R.string.app_panel_voice),
						R.drawable.chat_icon_yuyinliaotian_normal);
				break;

			case R.string.app_panel_tackpic:
				capability = new Capability(getContext().getString(R.string.app_panel_tackpic),
                       R.drawable.ic_camera);
				break;

			default:
				capability = null;
				break;
        }

		// The string resource id is stored as the capability id, so an entry can be matched back
		// to the R.string constant it came from.
		capability.setId(capabilityId);
		return capability;
    }

	private Context getContext() {
		// Resolved only on first use, when the constructor could not obtain a context.
		if (mContext == null) {
			mContext = YZHApp.getInstance().getApplicationContext();
		}
		return mContext;
	}
}

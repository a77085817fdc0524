/*
 * Connects EditPwdActivity to its layout. The constructor looks up eleven views by id and assigns
 * them to the activity's fields. For the seven clickable ones it installs a listener that forwards
 * to onViewClicked. Those seven views are also kept here, so unbind can remove their listeners
 * after clearing the fields and leave no reference from the views back to the activity.
 */
package com.galtevia.yezonghui.main.mine.pwd.edit_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class EditPwdActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private EditPwdActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched for across the activity's
     * whole window.
     */
    public EditPwdActivity_ViewBinding(EditPwdActivity target){
        this(target, target.getWindow().getDecorView());
    }

    public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source){
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so each of these
        // views must exist in the layout; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        // Remembered so that unbind can detach the listener from this same view.
        ibtnLeftClick = view;
        // DebouncingOnClickListener ignores clicks that land before the main thread has finished
        // with the previous click, so a quick double tap on submit or an eye icon acts only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title and the three inputs get no listener; findRequiredViewAsType finds and casts
        // each one in a single step.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
        target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
        txtRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etxtPwd1 = Utils.findRequiredViewAsType(source, R.id.etxt_pwd_1, "field 'etxtPwd1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_eye_1, "field 'imgEye1' and method 'onViewClicked'");
        target.imgEye1 = Utils.castView(view, R.id.img_eye_1, "field 'imgEye1'", ImageView.class);
        imgEye1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etxtPwd2 = Utils.findRequiredViewAsType(source, R.id.etxt_pwd_2, "field 'etxtPwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_eye_2, "field 'imgEye2' and method 'onViewClicked'");
        target.imgEye2 = Utils.castView(view, R.id.img_eye_2, "field 'imgEye2'", ImageView.class);
        imgEye2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etxtPwd3 = Utils.findRequiredViewAsType(source, R.id.etxt_pwd_3, "field 'etxtPwd3'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_eye_3, "field 'imgEye3' and method 'onViewClicked'");
        target.imgEye3 = Utils.castView(view, R.id.img_eye_3, "field 'imgEye3'", ImageView.class);
        imgEye3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "field 'txtForgetPwd' and method 'onViewClicked'");
        target.txtForgetPwd = Utils.castView(view, R.id.txt_forget_pwd, "field 'txtForgetPwd'", TextView.class);
        txtForgetPwdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
        target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
        txtEditClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it clears the target first, then
     * every bound field, then the seven listeners.
     */
    @Override
    public void unbind(){
        EditPwdActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any later unbind fails fast even if a step below throws.
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtRight = null;
        target.etxtPwd1 = null;
        target.imgEye1 = null;
        target.etxtPwd2 = null;
        target.imgEye2 = null;
        target.etxtPwd3 = null;
        target.imgEye3 = null;
        target.txtForgetPwd = null;
        target.txtEdit = null;

        // The listeners are removed as well as the references dropped, because each listener
        // captured target and would otherwise keep the activity reachable from its views.
        ibtnLeftClick.setOnClickListener(null);
        ibtnLeftClick = null;
        txtRightClick.setOnClickListener(null);
        txtRightClick = null;
        imgEye1Click.setOnClickListener(null);
        imgEye1Click = null;
        imgEye2Click.setOnClickListener(null);
        imgEye2Click = null;
        imgEye3Click.setOnClickListener(null);
        imgEye3Click = null;
        txtForgetPwdClick.setOnClickListener(null);
        txtForgetPwdClick = null;
        txtEditClick.setOnClickListener(null);
        txtEditClick = null;
    }

    /**
     * One per clickable view, set only in the constructor and cleared in unbind.
     */
    private View ibtnLeftClick;
    private View txtRightClick;
    private View imgEye1Click;
    private View imgEye2Click;
    private View imgEye3Click;
    private View txtForgetPwdClick;
    private View txtEditClick;
}

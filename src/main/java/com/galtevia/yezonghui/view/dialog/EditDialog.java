/*
 * Collects one line of text in a centred dialog with an optional title and up to two buttons. The
 * constructors only store strings and options. The views are inflated and configured in onCreate,
 * which the platform runs when the dialog is first shown. Either button hides the soft keyboard
 * and hands off to EditDialogCallback, with confirm passing the current text. Neither button
 * dismisses the dialog, so whoever owns the callback has to close it.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.utils.WindowUtil;

public class EditDialog extends Dialog {
	private final String TAG = EditDialog.class.getSimpleName();
	private TextView tv_title, btn_comfirm, btn_cancel;
	private EditText et_message;
	private Context context;
	private EditDialogCallback callback;
	private String message, cancelStr, comfirmStr, titleStr;
	private LinearLayout container;
	/**
	 * -1 keeps the layout's own input type and applies no length limit.
	 */
	private int inputType = -1;
	/**
	 * Only the first constructor sets this. The other two leave it at -1, which skips the hint
	 * branch in initView.
	 */
	private int dialogType = -1;
	public static final int DIALOG_TYPE_SHOP_REFUSE_REFUND = 0;

	public EditDialog(Context context, int inputType, int dialogType, String titleStr,
			String message, String cancelStr, String comfirmStr,
			EditDialogCallback callback) {
		super(context, R.style.mydialog);
		this.context=context;
		this.callback = callback;
		this.message = message;
		this.cancelStr = cancelStr;
		this.comfirmStr = comfirmStr;
		this.titleStr = titleStr;
		this.inputType = inputType;
		this.dialogType = dialogType;
	}

	public EditDialog(Context context,  int inputType, String titleStr,
					 String message, String cancelStr, String comfirmStr,
					 EditDialogCallback callback) {
		super(context, R.style.mydialog);
		this.context=context;
		this.callback = callback;
		this.message = message;
		this.cancelStr = cancelStr;
		this.comfirmStr = comfirmStr;
		this.titleStr = titleStr;
		this.inputType = inputType;
	}

	/**
	 * Both inputType and dialogType stay -1, giving the layout's default input type, no length cap
	 * and no hint.
	 */
	public EditDialog(Context context, String titleStr, String message, String cancelStr, String comfirmStr, EditDialogCallback callback) {
		super(context, R.style.mydialog);
		this.context=context;
		this.callback = callback;
		this.message = message;
		this.cancelStr = cancelStr;
		this.comfirmStr = comfirmStr;
		this.titleStr = titleStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView(){
		setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_edit, null));
		et_message=(EditText) findViewById(R.id.et_message);
		tv_title=(TextView) findViewById(R.id.tv_title);
		btn_comfirm=(TextView) findViewById(R.id.btn_comfirm);
		btn_cancel=(TextView) findViewById(R.id.btn_cancel);
		container=(LinearLayout) findViewById(R.id.container);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
		// The dialog is 40dp narrower than the screen. For example, a 1080px screen with dp2px
		// returning 120px gives 960px.
		layoutParams.width = Constant.mScreenWidth - WindowUtil.dp2px(context, 40);
		container.setLayoutParams(layoutParams);

		if(!TextUtils.isEmpty(message)){
			et_message.setText(message);
		}
		// With an empty title, the title view keeps whatever visibility the layout gives it.
		if(!TextUtils.isEmpty(titleStr)){
			tv_title.setText(titleStr);
			tv_title.setVisibility(View.VISIBLE);
		}
		// A button is shown only when its label is non-empty, so passing an empty or null string
		// removes it.
		if(!TextUtils.isEmpty(cancelStr)){
			btn_cancel.setVisibility(View.VISIBLE);
			btn_cancel.setText(cancelStr);
		}else {
			btn_cancel.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(comfirmStr)){
			btn_comfirm.setVisibility(View.VISIBLE);
			btn_comfirm.setText(comfirmStr);
		}else {
			btn_comfirm.setVisibility(View.GONE);
		}
		// Any explicit input type also caps the text at 8 characters. Typing a tenth character,
		// for example, is rejected by the LengthFilter.
		if(inputType!=-1){
			et_message.setInputType(inputType);
			InputFilter[] filters = {new InputFilter.LengthFilter(8)};//设置输入长度
			et_message.setFilters(filters);
		}

		// With this type, message is used as both the initial text and the hint, so the hint shows
		// only after the field is cleared.
		if(dialogType == DIALOG_TYPE_SHOP_REFUSE_REFUND) {
			et_message.setHint(message);
		}

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the callback runs, so it is already down if the
				// callback dismisses the dialog.
				WindowUtil.hideSoftInputFromWindow(et_message, context);
				callback.onCancel();
			}
		});
		btn_comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WindowUtil.hideSoftInputFromWindow(et_message, context);
				callback.onComfirm(et_message.getText().toString());
			}
		});
	}


	public interface EditDialogCallback{
		void onComfirm(String content);
		void onCancel();
	}

}

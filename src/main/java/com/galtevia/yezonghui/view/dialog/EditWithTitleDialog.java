/*
 * Collects text in a centred dialog with a title, a close icon, up to two buttons, and an optional
 * input type and length cap. The shorter constructor delegates with the -1 sentinels, meaning
 * neither option is applied. The views are built in onCreate when the dialog is first shown. The
 * close icon dismisses the dialog directly, while cancel and confirm only notify
 * NormalDialogCallback when it is non-null, leaving dismissal to the callback owner.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.WindowUtil;

public class EditWithTitleDialog extends Dialog {
	private final String TAG = EditWithTitleDialog.class.getSimpleName();
	private TextView txt_title, btn_comfirm, btn_cancel;
	/**
	 * Sentinels compared in initView: -1 leaves the EditText's layout settings untouched.
	 */
	public static final int DEFAULT_LENGTH = -1;
	public static final int DEFAULT_INPUT_TYPE = -1;
	private int inputType,length;
	private Context context;
	private NormalDialogCallback callback;
	private String message, cancelStr, comfirmStr, title;
	private RelativeLayout container;
	private EditText etxt_content;
	private ImageView img_cancel;

	/**
	 * 构造函数
	 */
	public EditWithTitleDialog(Context context, int inputType, int length,
							   String title, String message, String comfirmStr,
							   String cancelStr, NormalDialogCallback callback) {
		super(context, R.style.mydialog);
		this.inputType = inputType;
		this.length = length;
		this.context = context;
		this.title = title;
		this.callback = callback;
		this.message = message;
		this.cancelStr = cancelStr;
		this.comfirmStr = comfirmStr;
	}
	/**
	 * 构造函数
	 */
	public EditWithTitleDialog(Context context , String title,
			String message, String comfirmStr, String cancelStr, NormalDialogCallback callback) {
		// Note the parameter order: comfirmStr comes before cancelStr, the reverse of EditDialog.
		this(context,DEFAULT_INPUT_TYPE,DEFAULT_LENGTH,title,message,comfirmStr,cancelStr,callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_edit_with_title, null));
		container = (RelativeLayout) findViewById(R.id.container);
		img_cancel = (ImageView) findViewById(R.id.img_cancel);
		txt_title = (TextView) findViewById(R.id.txt_title);
		etxt_content = (EditText) findViewById(R.id.etxt_content);
		btn_comfirm = (TextView) findViewById(R.id.btn_comfirm);
		btn_cancel = (TextView) findViewById(R.id.btn_cancel);

		// 设置container宽度固定
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
		layoutParams.width = Constant.mScreenWidth - WindowUtil.dp2px(context, 40);
		container.setLayoutParams(layoutParams);

		txt_title.setText(title);
		etxt_content.setText(message);
		if (DEFAULT_INPUT_TYPE != inputType) {
			etxt_content.setInputType(inputType);// 设置输入类型,例如number,password等
		}
		if (DEFAULT_LENGTH != length) {
			// For example, a length of 11 lets at most 11 characters be typed or pasted.
			etxt_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});// 设置输入长度
		}
		// An empty label keeps the layout's default text; that button is hidden further down.
		if (!TextUtils.isEmpty(cancelStr)) {
			btn_cancel.setText(cancelStr);
		}
		if (!TextUtils.isEmpty(comfirmStr)) {
			btn_comfirm.setText(comfirmStr);
		}

		img_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes without calling the callback, so onCancel is not reported for this path.
				EditWithTitleDialog.this.dismiss();// 关闭该弹窗
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a null callback, the button does nothing and the dialog stays open.
				if (ObjectUtils.isObjectNotNull(callback)) {
					callback.onCancel();
				}
			}
		});
		btn_comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ObjectUtils.isObjectNotNull(callback)) {
					callback.onComfirm(etxt_content.getText().toString());
				}
			}
		});

		// 如果cancel字符串为空,则将cancel按钮置为gone
		if (TextUtils.isEmpty(cancelStr)) {
			btn_cancel.setVisibility(View.GONE);
		}
		// 如果comfirm字符串为空,则将comfirm按钮置为gone
		if (TextUtils.isEmpty(comfirmStr)) {
			btn_comfirm.setVisibility(View.GONE);
		}
	}

	public interface NormalDialogCallback{
		void onComfirm(String content);
		void onCancel();
	}

}

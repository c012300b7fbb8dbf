/*
 * Lets the user add a new shipping address or edit an existing one. Which mode applies depends on
 * whether an AddressEntity arrives in the launching intent under the key "entity". onPreInitUI
 * reads that extra and picks the title, and initComponents copies its fields into the form and the
 * three choice fields. The region picker overwrites those choice fields. submitData then validates
 * the form and posts a fresh entity through HttpClientUtil.Address.insertAddress in both modes.
 * The activity closes only after a successful save.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.OnPikeVIewOptionsSelectListener;
import com.live.ncp.entity.AddressEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.RepeatClickUtils;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.javase.lang.StringUtil;

public class UserAddressEditActivity extends FPBaseActivity {
	@BindView(R.id.edt_name)
	EditText edtName;
	@BindView(R.id.edt_phone)
	EditText edtPhone;
	@BindView(R.id.ll_city)
	LinearLayout lllCity;
	@BindView(R.id.txt_city)
	TextView txtCity;
	@BindView(R.id.edt_address)
	EditText edtAddress;
	@BindView(R.id.edt_postcode)
	EditText edtPostcode;
	@BindView(R.id.txt_ok)
	TextView txtOk;

	/**
	 * Null means add mode. It is set once in onPreInitUI and only read afterwards; submitData
	 * builds its own copy, so this object is never modified here.
	 */
	AddressEntity entity=null;
	/**
	 * Region parts chosen so far, empty until prefill or the picker sets them. Only choiceProvince
	 * is checked before saving, so city and county may still be empty when submitted.
	 */
	String choiceProvince="";
	String choiceCity="";
	String choiceCounty="";
	/**
	 * Default title. onPreInitUI replaces it with a string resource for either mode before
	 * getActivityTitle reads it.
	 */
	String title="修改地址";
	/**
	 * Passes the address under the key "entity"; passing null opens the screen in add mode.
	 */
	public static void actionStart(Activity act, AddressEntity entity) {
		Intent intent = new Intent(act, UserAddressEditActivity.class);
		intent.putExtra("entity", entity);
		act.startActivity(intent);
	}
	@Override
	protected void onPreInitUI() {
		super.onPreInitUI();
		// If the intent has no extras, getExtras returns null and the exception is caught. That
		// leaves entity null, so the screen falls back to add mode.
		try{
			entity = (AddressEntity) getIntent().getExtras().getSerializable("entity");
		}catch(Exception e){
			e.printStackTrace();
		}
		if(entity==null){
			title = getString(R.string.addAddress);
		}else{
			title = getString(R.string.edit_address);
		}
	}

	@Override
	protected String getActivityTitle() {
		return title;
	}

	@Override
	protected void initComponents() {
		super.initComponents();
		setTitleControlsInfo();
		if(entity!=null){
			edtName.setText(entity.name);
			edtPhone.setText(entity.mobile);
			// Joins the three parts with single spaces, so province A, city B and county C show as
			// "A B C". A null part prints as "null".
			txtCity.setText(String.format("%s %s %s",entity.province,entity.city,entity.country));
			edtPostcode.setText(entity.zip_code);
			edtAddress.setText(entity.detailed_address);
			choiceProvince = entity.province;
			choiceCity  = entity.city;
			choiceCounty = entity.country;
		}
		
	}
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_user_address_edit;
	}



	@OnClick({R.id.ll_city, R.id.txt_ok})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ll_city:
			// The picker callback replaces all three choice fields together and redraws the label
			// in the same format as the prefill.
			CommViewUtil.showCityDialog(currentActivity,new OnPikeVIewOptionsSelectListener(){

				@Override
				public void onOptionsSelectChanged(String province, String city, String county) {
					choiceProvince = province;
					choiceCity = city;
					choiceCounty = county;
					txtCity.setText(String.format("%s %s %s",choiceProvince,choiceCity,choiceCounty));
				}
				
			});
			break;
		case R.id.txt_ok:
			// Returns early when RepeatClickUtils reports the tap came too soon after the last
			// one, so one tap sequence submits only once.
			if(RepeatClickUtils.isFastClick())return;
			submitData();
			break;
		}
	}


	/**
	 * Builds a new entity rather than changing the one passed in. Add mode sends address_id 0 with
	 * is_default "0"; edit mode keeps the existing id and default flag.
	 */
	private void submitData(){
		AddressEntity entity = new AddressEntity();
		if(this.entity!=null){
			entity.address_id = this.entity.address_id;
			entity.is_default = this.entity.is_default;
		}else{
			entity.address_id = 0;
			entity.is_default = "0";
		}

		// Checks run in this order: name, phone, phone format, detailed address, then province.
		// The first failure shows a toast and returns before any network call.
		String name = edtName.getText().toString();
		if(StringUtil.isInvalid(name)){
			ToastUtil.showToast(this,"请输入收货人姓名");
			return;
		}
		String phone = edtPhone.getText().toString();
		if(StringUtil.isInvalid(phone)){
			ToastUtil.showToast(this,"请输入收货人手机号");
			return;
		}
		if(StringUtil.isInvalid(phone)){
			ToastUtil.showToast(this,"请输入收货人手机号");
			return;
		}
		if(!StringUtils.isPhoneNumberValid(phone)){
			ToastUtil.showToast(this,"请输入正确的手机号");
			return;
		}
		String address = edtAddress.getText().toString();
		if(StringUtil.isInvalid(address)){
			ToastUtil.showToast(this,"请输入详细地址");
			return;
		}
		if(StringUtil.isInvalid(choiceProvince)){
			ToastUtil.showToast(this,"请输入省市区");
			return;
		}
		// Postcode is not validated, so an empty field is sent as an empty string.
		String postcode = edtPostcode.getText().toString();
		entity.name = name;
		entity.mobile = phone;
		entity.province = choiceProvince;
		entity.city = choiceCity;
		entity.country = choiceCounty;
		entity.detailed_address = address;
		entity.zip_code =""+postcode;
		// posting the data
		HttpClientUtil.Address.insertAddress(entity, new HttpResultCallback<String>() {

			@Override
			public void onSuccess(String result, int totalRecord, int pageCount) {
				ToastUtil.showToast(UserAddressEditActivity.this,"保存成功");
				finish();
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				ToastUtil.showToast(UserAddressEditActivity.this,"保存失败:" + errorMsg);
			}
		});

	}
}

/*
 * Lets the user enter or edit a delivery address: a contact, a phone, a province/city/district
 * prefix picked from three linked wheels, and a street address. Province data is parsed from the
 * city.json asset. Picking a province reloads the city wheel and the districts of its first city,
 * and picking a city reloads the districts. The wheel choices are kept in selectedProvince,
 * selectedCity and selectedArea and are copied into addressBean only when the picker's confirm
 * view is clicked. saveAddress validates addressBean and returns it to the caller as the activity
 * result.
 */
package com.teldeza.app.module.product;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.model.city.BizResultProvinceList;
import com.teldeza.app.model.city.City;
import com.teldeza.app.model.city.CityArea;
import com.teldeza.app.model.city.Province;
import com.teldeza.app.model.product.AddressBeanForChoose;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.dialog.MessageDialog;
import com.teldeza.base.view.WheelView;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.util.EncodingUtils;

/**
 * 选择收货地址
 */
public class ProductChooseAddressActivity extends BaseActivity implements View.OnClickListener {
	
	private HeaderLayout headerLayout;
	private EditText contactEdit;
	private EditText phoneEdit;
	private TextView prefixView;
	private ImageView arrowView;
	private EditText addressEdit;
	private TextView confirmView, cancelView;
	private RelativeLayout pickerTrigger;
	private WheelView provinceWheel, cityWheel, areaWheel;
	/**
	 * The names shown on each wheel, built in the same order as the provinces, cities and areas
	 * lists below, so a wheel position matches the model object at that index.
	 */
	ArrayList<String> provinceNames = new ArrayList<>();
	ArrayList<String> cityNames = new ArrayList<>();
	ArrayList<String> areaNames = new ArrayList<>();
	List<Province> provinces = new ArrayList<>();
	List<City> cities = new ArrayList<>();
	List<CityArea> areas = new ArrayList<>();
	/**
	 * Current picks of the three wheels. The btn_hide click joins them into the address prefix.
	 */
	String selectedProvince, selectedCity, selectedArea;
	
	private LinearLayout pickerLayout;;
	private Animation showAnimation, hideAnimation;
	
	/**
	 * Holds the values being edited and is returned as the result. When editing, it starts as a
	 * copy of originalAddress's four fields.
	 */
	AddressBeanForChoose addressBean = new AddressBeanForChoose();
	/**
	 * The address passed in under the "addressBean" extra, or null when none was passed.
	 */
	AddressBeanForChoose originalAddress;
	
	/**
	 * Cleared when an address is passed in, so true means the screen started with an empty form.
	 */
	private boolean isNewAddress = true;
	private boolean pickerVisible = false;
	
	Handler handler = new ProductChooseAddressHandler(this);
	
	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. Any
	 * exception yields "". The stream is closed either way.
	 */
	@SuppressWarnings("deprecation")
	public String readAssetFile(String fileName){
        String res="";
        try (InputStream in = getResources().getAssets().open(fileName)) {
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            res = EncodingUtils.getString(buffer,"UTF-8");
        } catch(Exception e){
            e.printStackTrace();
        }
        return res;
    }
	
	@Override
	public void initLayout() {
		// Null when no address was passed, which leaves isNewAddress true and the form empty.
		originalAddress = (AddressBeanForChoose) getIntent().getSerializableExtra("addressBean");
		setContentView(R.layout.activity_product_address_firstpage);
	}

	@Override
	public void initViews() {
		headerLayout = (HeaderLayout) findViewById(R.id.header_layout);
		contactEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		prefixView = (TextView) findViewById(R.id.tv_province);
		arrowView = (ImageView) findViewById(R.id.iv_arrowdown);
		addressEdit = (EditText) findViewById(R.id.et_address);
		confirmView = (TextView) findViewById(R.id.btn_hide);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		provinceWheel = (WheelView) findViewById(R.id.wva_province);
		cityWheel = (WheelView) findViewById(R.id.wva_city);
		areaWheel = (WheelView) findViewById(R.id.wva_district);
		pickerLayout = (LinearLayout) findViewById(R.id.ll_province_picker_wrap);
		pickerTrigger = (RelativeLayout) findViewById(R.id.rl_province);
		
		//如果编辑旧地址，设置相应数据
		if (originalAddress != null) {
			// The fields are copied one by one into the separate addressBean rather than edited in
			// place, so the passed-in originalAddress keeps its starting values.
			isNewAddress = false;
			addressBean.setAddress(originalAddress.getAddress());
			addressBean.setAddressPrefix(originalAddress.getAddressPrefix());
			addressBean.setCellPhone(originalAddress.getCellPhone());
			addressBean.setContact(originalAddress.getContact());
			
			phoneEdit.setText(originalAddress.getCellPhone());
			contactEdit.setText(originalAddress.getContact());
			addressEdit.setText(originalAddress.getAddress());
			prefixView.setText(originalAddress.getAddressPrefix());
		}
	}

	@Override
	public void initData() {
		String res = readAssetFile("city.json");
		Gson gson = new Gson();
		// The asset is parsed into a BizResultProvinceList. Its return object is the province
		// tree, with each province holding cities and each city holding districts.
		BizResultProvinceList result = gson.fromJson(res, BizResultProvinceList.class);
		provinces = result.getReturnObject();
		initProvinces();
	}

	@Override
	public void initListeners() {
		pickerTrigger.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		
		provinceWheel.setOnSelectListener(new ProvincePickListener(this));
		
		cityWheel.setOnSelectListener(new CityPickListener(this));
		
		areaWheel.setOnSelectListener(new DistrictPickListener(this));
		
		headerLayout.setOnLeftImageViewClickListener(new AddressExitListener(this));
		
		headerLayout.setOnRightImageViewClickListener(new AddressConfirmListener(this));
		
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		contactEdit.addTextChangedListener(new ContactTextWatcher(this));
		addressEdit.addTextChangedListener(new AddressTextWatcher(this));
	}

	@Override
	public void initExtras() {
		
	}
	
	private void initProvinces() {
		provinceWheel.clearData();
		List<String> tempList = new ArrayList<>();
		for (Province province : provinces) {
			tempList.add(province.getName());
		}
		provinceNames.clear();
		provinceNames.addAll(tempList);
		
		if (Logger.isLogEnabled()) {
			Logger.logDebugTag("TAG", "pro:" + provinceNames);
		}
		
		// The first province's cities and districts are loaded before the wheel gets its data, so
		// all three wheels start at index 0 with matching selections.
		if (provinces.get(0) != null) {
			loadCities(provinces.get(0));
			//初始化选择内容
			selectedProvince = provinces.get(0).getName();
		}
		provinceWheel.setData(provinceNames);
		provinceWheel.setDefault(0);
	}
	
	// 供省份滚轮的选择回调调用
	void loadCities(Province province) {
		//清除之前的数据
		cityWheel.clearData();
		cities.clear();
		cityNames.clear();
		
		// Example: selecting a province with cities picks its first city and, through loadAreas,
		// that city's first district. A province with no cities sets selectedCity and selectedArea
		// to empty strings, so the prefix becomes just the province name.
		if (province != null && CommonUtils.isNotEmpty(province.getCityColection())) {
			cities.addAll(province.getCityColection());
			List<String> tempList = new ArrayList<>();
			for (City city : province.getCityColection()) {
				tempList.add(city.getName());
			}
			cityNames.addAll(tempList);
			
			cityWheel.resetData(cityNames);
			cityWheel.setDefault(0);
			
			//初始化选择内容
			selectedCity = cities.get(0).getName();
			
			//加载区域信息
			loadAreas(cities.get(0));
		} else {
			//无城市数据
			selectedCity = "";
			selectedArea = "";
			//清除区域信息
			areaWheel.clearData();
			areas.clear();
			areaNames.clear();
		}
	}
	
	// 供城市滚轮的选择回调调用
	void loadAreas(City city) {
		//清除之前的数据
		areaWheel.clearData();
		areas.clear();
		areaNames.clear();
		
		// A city without districts sets selectedArea to an empty string, so the confirmed prefix
		// becomes the province plus the city only.
		if (city != null && CommonUtils.isNotEmpty(city.getDistrictCollection())) {
			areas.addAll(city.getDistrictCollection());
			List<String> tempList = new ArrayList<>();
			for (CityArea area : city.getDistrictCollection()) {
				tempList.add(area.getName());
			}
			areaNames.addAll(tempList);
			
			areaWheel.setData(areaNames);
			
			if (CommonUtils.isNotEmpty(areas)) {
				areaWheel.setDefault(0);
				selectedArea = areas.get(0).getName();
			}
		} else {
			selectedArea = "";
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_province:
			// Hides the soft keyboard of any focused edit field before the picker opens or closes.
			InputMethodManager imm = (InputMethodManager)
			getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			// pickerVisible tracks the toggle. The arrow rotates one way when the picker opens and
			// back when it closes.
			if (pickerVisible) {
				pickerVisible = false;
				hidePicker();
				CommonUtils.startAnimation(context, arrowView, R.anim.anim_rotate_down);
			} else {
				pickerVisible = true;
				showPicker();
				CommonUtils.startAnimation(context, arrowView, R.anim.rotate);
			}
			break;
		case R.id.tv_cancel:
			// Cancel closes the picker without copying the wheel picks, so the prefix keeps its
			// last confirmed value.
			pickerVisible = false;
			CommonUtils.startAnimation(context, arrowView, R.anim.anim_rotate_down);
			hidePicker();
			break;
		case R.id.btn_hide:
			pickerVisible = false;
			// Example: picks "A", "B" and "C" give the prefix "ABC". The text is then read back
			// from the view into addressBean, so both hold the same string.
			prefixView.setText(selectedProvince + selectedCity + selectedArea);
			addressBean.setAddressPrefix(prefixView.getText().toString());
			CommonUtils.startAnimation(context, arrowView, R.anim.anim_rotate_down);
			hidePicker();
			break;
		default:
			break;
		}
	}
	
	/**
	 * All four fields must be non-empty, then the phone must pass isPhoneNumber. The result goes
	 * back under the same "addressBean" key it was received with.
	 */
	final void saveAddress() {
		if (Logger.isLogEnabled()) {
			Logger.logDebugTag("TAG", "addressBean:" + addressBean);
		}
		
		if (TextUtils.isEmpty(addressBean.getAddress()) 
				|| TextUtils.isEmpty(addressBean.getAddressPrefix())
				|| TextUtils.isEmpty(addressBean.getCellPhone())
				|| TextUtils.isEmpty(addressBean.getContact())) {
			CommonUtils.showToast(context, "请完善收货信息");
			return;
		}
		
		boolean isValidPhone = CommonUtils.isPhoneNumber(addressBean.getCellPhone());
		if (!isValidPhone) {
			// An invalid phone only shows a toast, and the activity stays open so the user can
			// correct the number.
			CommonUtils.showToast(context, getResources().getString(R.string.validate_phone));
		} else {
			Intent intent = new Intent();
			intent.putExtra("addressBean", addressBean);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	/**
	 * Builds a two-button prompt about modified address info. Each button's listener receives this
	 * activity and the dialog.
	 */
	final void showDiscardDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("地址信息已被修改，是否保存");
		dialog.setNegativeButton("取消", new DialogFinishListener(this, dialog));
		dialog.setPositiveButton("确认", new DialogConfirmListener(this, dialog));
		dialog.show();
	}
	
	public void showPicker() {
		// The animation is loaded anew on each call and started before the visibility change, so
		// the layout slides in from the bottom.
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
		pickerLayout.startAnimation(showAnimation);
		pickerLayout.setVisibility(View.VISIBLE);
	}
	
	public void hidePicker() {
		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
		pickerLayout.startAnimation(hideAnimation);
		// INVISIBLE, unlike GONE, keeps the picker's space in the layout after it slides out.
		pickerLayout.setVisibility(View.INVISIBLE);
	}
}

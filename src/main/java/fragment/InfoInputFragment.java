/*
 * Runs one business-member form in three modes: self sign-up, adding a member as an admin, and
 * editing an existing member. onViewCreated picks the mode from the optional serialized User
 * argument, runs the phone duplicate check and loads the first address level. The address spinners
 * then fill each other in a chain (level 1, then 2, then 3) through GetAddressByApiTask callbacks.
 * The join button makes onClick check the fields in a fixed order and send either JoinUserTask or
 * UpdateUserTask; a successful self sign-up then runs LoginAppTask. Image picks go through
 * CropImageUtil, and cropMode tells the two result callbacks which image slot is being filled.
 */
package fragment;

import adapter.AddressInputAdapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import asyncTask.GetAddressByApiTask;
import asyncTask.GetUserListTask;
import asyncTask.JoinUserTask;
import asyncTask.LoginAppTask;
import asyncTask.UpdateUserTask;
import asyncTask.ValidateUserTask;

import com.google.android.gms.maps.model.LatLng;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;
import cwsf.dapal.realestate.RealEstateActivity;

import dialog.SelectMapDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import model.Address;
import model.Category;
import model.RequestResult;
import model.User;

import myUtil.CategoryUtil;
import myUtil.DeviceUtil;

import fensalix.CropImageUtil;

import util.EncryptUtil;
import util.ScreenUtil;
import util.ToastUtil;

/**
 * Acts as the listener for every task, dialog and widget it starts, so every async reply comes
 * back into this one instance and changes its fields.
 */
public class InfoInputFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, JoinUserTask.OnJoinUserListener
, ValidateUserTask.IValidateUserListener, TextWatcher, LoginAppTask.ILoginAppListener, RadioGroup.OnCheckedChangeListener
, AdapterView.OnItemSelectedListener, GetAddressByApiTask.IGetAddress, GetUserListTask.IGetUserListener, UpdateUserTask.IUpdateUserListener
, SelectMapDialog.IOnMapSelectListener, CropImageUtil.ICropImageListener{

    private Button btn_join, btn_add_image;
    private RadioGroup rg_payment_gb;
    private RadioButton rb_payment_gb_1, rb_payment_gb_2;
    private EditText et_phone, et_user_nm, et_store_nm, et_spot_nm, et_business_num, et_address_details, et_store_phone, et_intro_msg, et_link
            , et_user_id, et_password, et_password_confirm;
    private TextView tv_exist_phone, tv_exist_user_id, tv_exist_telephone, tv_latitude, tv_longitude;
    private Button btn_birthday, btn_select_map;
    /**
     * The device phone number read in onViewCreated. An empty value blocks a self sign-up in
     * onClick, but not an admin add.
     */
    private String myPhoneNumber = "";
    private SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyyMMdd");
    private DatePickerDialog birthdayPickerDialog;
    private Spinner sp_category_1, sp_address_1, sp_address_2, sp_address_3, sp_position;
    /**
     * Pending user-id duplicate checks, kept so a later edit of et_user_id can cancel them before
     * it starts a new one.
     */
    private ArrayList<ValidateUserTask> validateUserTaskList = new ArrayList<>();
    /**
     * isValidateUserId is true only after the latest type 6 check found no existing user.
     * isAddByAdmin is set once in onViewCreated, when the argument User has an id of 0 or less.
     */
    private boolean isValidateUserId = false, isValidateTelephone = false, isAddByAdmin = false;
    private GridView gv_image;
    private View view_business_img_1, view_business_img_2;
    private ImageView iv_profile, iv_business_img, iv_business_img_2;
    private TextView tv_business_img_2;
    /**
     * One of "profile", "business_img" or "business_img_2", set when an image view is tapped.
     * onActivityResult and onCropImage both use it to route the picked image.
     */
    private String cropMode;
    private CropImageUtil cropImageUtil;
    /**
     * Values handed to the save tasks: a path from CropImageUtil, empty when nothing was picked,
     * or "del" for the profile when the crop returned no bitmap.
     */
    private String upload_profile_img = "", upload_business_img = "", upload_business_img_2 = "";
    /**
     * The member being edited. It is null for a sign-up and for an admin add, and the null checks
     * in onClick and the callbacks use that to tell new members from edits.
     */
    private User item;
    private ListView lv_location;
    private AddressInputAdapter addressInputAdapter;

    /**
     * Builds the fragment with no "item" argument, so onViewCreated reads null and the form runs
     * as a self sign-up.
     */
    public static InfoInputFragment newInstance() {
        InfoInputFragment fragment = new InfoInputFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a User whose id is above 0 the form loads that member for editing. With an id of 0 or
     * less it runs as an admin add.
     */
    public static InfoInputFragment newInstance(User item) {
        InfoInputFragment fragment = new InfoInputFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only binds views and listeners here. Data loading waits for onViewCreated, so every field is
     * bound before any async reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_input, container, false);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_user_nm = (EditText) view.findViewById(R.id.et_user_nm);
        et_store_nm = (EditText) view.findViewById(R.id.et_store_nm);
        et_spot_nm = (EditText) view.findViewById(R.id.et_spot_nm);
        et_business_num = (EditText) view.findViewById(R.id.et_business_num);
        et_address_details = (EditText) view.findViewById(R.id.et_address_details);
        et_store_phone = (EditText) view.findViewById(R.id.et_store_phone);
        // The shared TextWatcher is attached to this field as well, but onTextChanged acts only
        // while et_user_id has focus.
        et_store_phone.addTextChangedListener(this);
        et_intro_msg = (EditText) view.findViewById(R.id.et_intro_msg);
        et_link = (EditText) view.findViewById(R.id.et_link);
        // Prefills the formatted device number. A self sign-up locks this field later, and an
        // admin add clears it.
        et_phone.setText(DeviceUtil.getMyPhoneNumberFormat(getActivity()));
        et_password = (EditText) view.findViewById(R.id.et_password);
        et_password_confirm = (EditText) view.findViewById(R.id.et_password_confirm);
        et_user_id = (EditText) view.findViewById(R.id.et_user_id);
        et_user_id.addTextChangedListener(this);

        sp_category_1 = (Spinner) view.findViewById(R.id.sp_category_1);
        sp_address_1 = (Spinner) view.findViewById(R.id.sp_address_1);
        sp_address_2 = (Spinner) view.findViewById(R.id.sp_address_2);
        sp_address_3 = (Spinner) view.findViewById(R.id.sp_address_3);
        sp_position = (Spinner) view.findViewById(R.id.sp_position);

        btn_join = (Button) view.findViewById(R.id.btn_join);
        btn_join.setOnClickListener(this);
        btn_add_image = (Button) view.findViewById(R.id.btn_add_image);
        btn_add_image.setOnClickListener(this);
        gv_image = (GridView) view.findViewById(R.id.gv_image);
        btn_birthday = (Button) view.findViewById(R.id.btn_birthday);
        btn_birthday.setOnClickListener(this);

        tv_exist_phone = (TextView) view.findViewById(R.id.tv_exist_phone);
        tv_exist_user_id = (TextView) view.findViewById(R.id.tv_exist_user_id);
        tv_latitude = (TextView) view.findViewById(R.id.tv_latitude);
        tv_longitude = (TextView) view.findViewById(R.id.tv_longitude);
        btn_select_map = (Button) view.findViewById(R.id.btn_select_map);
        btn_select_map.setOnClickListener(this);

        rg_payment_gb = (RadioGroup) view.findViewById(R.id.rg_payment_gb);
        rb_payment_gb_1 = (RadioButton) view.findViewById(R.id.rb_payment_gb_1);
        rb_payment_gb_2 = (RadioButton) view.findViewById(R.id.rb_payment_gb_2);

        view_business_img_1 = view.findViewById(R.id.view_business_img_1);
        view_business_img_2 = view.findViewById(R.id.view_business_img_2);
        tv_business_img_2 = (TextView) view.findViewById(R.id.tv_business_img_2);
        iv_profile = (ImageView) view.findViewById(R.id.iv_profile);
        iv_profile.setOnClickListener(this);
        iv_business_img = (ImageView) view.findViewById(R.id.iv_business_img);
        iv_business_img.setOnClickListener(this);
        iv_business_img_2 = (ImageView) view.findViewById(R.id.iv_business_img_2);
        iv_business_img_2.setOnClickListener(this);

        lv_location = (ListView) view.findViewById(R.id.lv_location);
        // These selections drive the cascade: level 1 loads level 2, level 2 loads level 3, and
        // the category decides whether a second certificate image is asked for.
        sp_category_1.setOnItemSelectedListener(this);
        sp_address_1.setOnItemSelectedListener(this);
        sp_address_2.setOnItemSelectedListener(this);
        sp_address_3.setOnItemSelectedListener(this);

        return view;
    }


    /**
     * Order matters here. The category and level-1 address loads start before the member fetch, so
     * each spinner's own callback can select the member's stored values once its data is there.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        item = (User) getArguments().getSerializable("item");
        cropImageUtil = new CropImageUtil(getContext(), this);

        myPhoneNumber = DeviceUtil.getMyPhoneNumber(getActivity());
        Calendar curCal = Calendar.getInstance();
        curCal.add(Calendar.YEAR, -30);
        // The birthday picker opens on today's date minus 30 years. For example, a current year of
        // 2000 shows 1970 with today's month and day.
        birthdayPickerDialog = new DatePickerDialog(getActivity(), this, curCal.get(Calendar.YEAR), curCal.get(Calendar.MONTH), curCal.get(Calendar.DAY_OF_MONTH));
        refreshCategory();
        refreshAddress(1, null);


        if(item != null){
            // An id above 0 means edit mode and fetches the full record. Any other id turns the
            // fragment into an admin add, and item is cleared so the later checks treat it as a
            // new member.
            if(item.getId() > 0){
                refresh();
            }else{
                item = null;
                isAddByAdmin = true;
            }
        }
        // An admin types the new member's phone by hand. Otherwise the device number is fixed and
        // checked for duplicates with type 5, which OnValidateUser handles.
        if(isAddByAdmin){
            et_phone.setEnabled(true);
            et_phone.setFocusable(true);
            et_phone.setText("");
        }else{
            User validateUser = new User();
            validateUser.setDel_fl("N");
            validateUser.setPhone(myPhoneNumber);
            et_phone.setEnabled(false);
            et_phone.setFocusable(false);
            new ValidateUserTask(getActivity(), validateUser, 5, this).execute();
        }
    }

    /**
     * Asks for the user with item's id. The reply comes back in onGetUser.
     */
    public void refresh(){
        User reqItem = new User();
        reqItem.setId(item.getId());
        new GetUserListTask(getActivity(), reqItem, "",this).execute();
    }

    @Override
    public void onGetUser(ArrayList<User> arrayList){
        // The form is filled only when exactly one user matches. A null, empty or multi-row reply
        // leaves the form as it is.
        if(arrayList != null){
            if(arrayList.size() == 1){

                init(arrayList.get(0));


            }
        }
    }

    /**
     * Fills the form from a server record and locks the fields that can't change on edit: payment
     * type, name, birthday, business number and user id. Other fields, such as store and address,
     * stay editable.
     */
    public void init(User item){
        this.item = item;
        // 결제여부
        if(item.getPayment_gb() == 1){
            rg_payment_gb.check(R.id.rb_payment_gb_1);
        }else if(item.getPayment_gb() == 2){
            rg_payment_gb.check(R.id.rb_payment_gb_2);
        }
        rg_payment_gb.setEnabled(false);
        rb_payment_gb_1.setEnabled(false);
        rb_payment_gb_2.setEnabled(false);

        // 이름
        et_user_nm.setText(item.getUser_nm());
        et_user_nm.setFocusable(false);
        et_user_nm.setClickable(false);

        // 업계 인사말
        if(item.getIntro_msg() != null) {
            et_intro_msg.setText(item.getIntro_msg());
        }

        // 링크
        if(item.getLink() != null) {
            et_link.setText(item.getLink());
        }

        btn_birthday.setFocusable(false);
        btn_birthday.setClickable(false);

        // 사업자번호
        et_business_num.setText(item.getBusiness_num());
        et_business_num.setFocusable(false);
        et_business_num.setClickable(false);
        // 이메일
        et_user_id.setText(item.getUserId());
        et_user_id.setFocusable(false);
        et_user_id.setClickable(false);

        // 위도
        tv_latitude.setText(String.valueOf(item.getLatitude()));
        // 경도
        tv_longitude.setText(String.valueOf(item.getLongitude()));

        // 분야 구분
        long category_id = item.getCategory_id();
        // Picks the spinner row whose Category id equals the member's. If there is no match, the
        // placeholder at position 0 stays selected.
        for(int i=0; i<sp_category_1.getCount(); i++){
            Category tmpItem = (Category) sp_category_1.getItemAtPosition(i);
            if(tmpItem.getId() == category_id){
                sp_category_1.setSelection(i);
                break;
            }
        }
        // 상호명
        et_store_nm.setText(item.getStore_nm());
        // 지점명
        et_spot_nm.setText(item.getSpot_nm());

        et_store_phone.setText(item.getStore_phone());


        et_address_details.setText(item.getAddress_details());

        // Stored image paths are a comma-separated list. Each one is joined onto the base_url
        // resource with a leading slash.
        String imgs = item.getImage_paths();
        if(imgs != null && !imgs.equals("")){
            String[] image_paths = imgs.split(",");
            ArrayList<String> tmpList = new ArrayList<>();
            for(int i=0; i<image_paths.length; i++){
                tmpList.add(MainApplication.url(getString(R.string.base_url, "/"+image_paths[i])));
            }
            setimageLayoutWidth();
        }
    }



    /**
     * type is the address level (1 to 3) and parent_code is the code selected one level up. It is
     * null for level 1, which has no parent.
     */
    public void refreshAddress(int type, String parent_code){
        new GetAddressByApiTask(getActivity(), type, parent_code, this).execute();
    }

    @Override
    public void onGetAddress(ArrayList<Address> arrayList, int type, String parent_code){
        if(arrayList != null && arrayList.size() > 0){
            ArrayAdapter<Address> adapter = new ArrayAdapter<Address>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrayList);
            if(type == 1){
                Address address = new Address();
                address.setCode("");
                address.setCode_nm("선택해주세요.");
                address.setCode_full_nm("선택해주세요.");
                // The placeholder is added after the adapter was built on this same list object,
                // so it still shows at the top of the spinner.
                arrayList.add(0, address);

                // Starts the sales-area list with one blank row, built again on every level-1
                // reply. Because onClick rejects any blank row, the user must fill it before
                // saving.
                ArrayList<Address> locationList = new ArrayList<>();
                Address item = new Address();
                item.setCode("");
                item.setCode_nm("");
                item.setCode_full_nm("");
                locationList.add(item);
                addressInputAdapter = new AddressInputAdapter(getContext(), this, locationList, arrayList);
                lv_location.setAdapter(addressInputAdapter);
                setlocationListHeight();
                // Setting the level-1 adapter fires onItemSelected for the selected row, which
                // starts the level-2 load when that row's code isn't empty.
                sp_address_1.setAdapter(adapter);

                if(this.item != null){
                    String address_code = this.item.getAddress_code();
                    // From 1: entry 0 is the "선택해주세요." placeholder, whose code is empty.
                    for(int i=1; i<arrayList.size(); i++){
                        Address tmpAddrItem = arrayList.get(i);
                        if(tmpAddrItem.getCode() != null && address_code != null){
                            if(tmpAddrItem.getCode().substring(0,2).equals(address_code.substring(0,2))){
                                sp_address_1.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }else if(type == 2){
                sp_address_2.setAdapter(adapter);
                if(this.item != null){
                    String address_code = this.item.getAddress_code();
                    for(int i=0; i<arrayList.size(); i++){
                        Address tmpAddrItem = arrayList.get(i);
                        if(tmpAddrItem.getCode() != null && address_code != null) {
                            if (tmpAddrItem.getCode().substring(0, 4).equals(address_code.substring(0, 4))) {
                                sp_address_2.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }else if(type == 3){
                sp_address_3.setAdapter(adapter);
                if(this.item != null){
                    String address_code = this.item.getAddress_code();
                    for(int i=0; i<arrayList.size(); i++){
                        Address tmpAddrItem = arrayList.get(i);
                        if(tmpAddrItem.getCode().equals(address_code)){
                            sp_address_3.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }else{
            // An empty or failed reply clears only this level's spinner. Lower levels keep
            // whatever they last showed.
            if(type == 1){
                sp_address_1.setAdapter(null);
            }else if(type == 2){
                sp_address_2.setAdapter(null);
            }else if(type == 3){
                sp_address_3.setAdapter(null);
            }
        }
    }

    /**
     * Category id 0 marks the placeholder, which is placed at position 0. onClick rejects position
     * 0, and onItemSelected treats id 0 as "nothing chosen".
     */
    public void refreshCategory(){
        ArrayList<Category> categoryList = CategoryUtil.getCategoryList(0);
        if(categoryList != null && categoryList.size() > 0){
            Category itm = new Category();
            itm.setId(0);
            itm.setCategory_nm("선택해주세요.");
            categoryList.add(0, itm);

            ArrayAdapter<Category> adapter = new ArrayAdapter<Category>(getActivity(), android.R.layout.simple_spinner_dropdown_item, categoryList);
            sp_category_1.setAdapter(adapter);
        }else{
            sp_category_1.setAdapter(null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_birthday:{
                birthdayPickerDialog.show();
                break;
            }
            case R.id.btn_join:{
                if(sp_category_1.getAdapter() != null && sp_category_1.getSelectedItemPosition() > 0){
                    Category category = (Category) sp_category_1.getSelectedItem();
                    long category_id = category.getId();
                    // Certificate images are asked for only when item is null, that is on sign-up
                    // or admin add. Edits send no images.
                    if(upload_business_img.equals("") && this.item == null){
                        ToastUtil.show(getContext(), "사업자등록증 사진을 등록 해주세요.");
                        return;
                    }
                    // Categories whose img_cnt is above 1 also need the second certificate,
                    // matching the extra image slot shown in onItemSelected.
                    if(category.getImg_cnt() > 1 && this.item == null) {
                        if (upload_business_img_2.equals("")) {
                            ToastUtil.show(getContext(), category.getCategory_nm() + " 개설등록증 사진을 등록 해주세요.");
                            return;
                        }
                    }
                    String location_list = "";
                    // Joins the chosen sales-area codes with commas, for example "A1" and "B2"
                    // give "A1,B2". A row with a null or empty code fails the check, and so does
                    // an empty list.
                    ArrayList<Address> arrayList = addressInputAdapter != null ? addressInputAdapter.getItems() : null;
                    if(arrayList != null && arrayList.size() > 0){
                        boolean isCheck = true;
                        for(int i=0; i<arrayList.size(); i++){
                            if(arrayList.get(i) != null && arrayList.get(i).getCode() != null && !arrayList.get(i).getCode().equals("")){
                                if(!location_list.equals("")){
                                    location_list += ",";
                                }
                                location_list += arrayList.get(i).getCode();
                            }else{
                                isCheck = false;
                            }
                        }
                        if(!isCheck){
                            ToastUtil.show(getContext(), "영업 지역을 선택해주세요.");
                            return;
                        }
                    }else{
                        ToastUtil.show(getContext(), "영업 지역을 선택해주세요.");
                        return;
                    }

                    String user_nm = et_user_nm.getText().toString();
                    if("".equals(user_nm)){
                        et_user_nm.requestFocus();
                        ToastUtil.show(getActivity(), "이름을 입력해주세요.");
                        return;
                    }
                    String position = sp_position.getSelectedItem().toString();

                    String store_nm = et_store_nm.getText().toString();
                    if("".equals(store_nm)){
                        et_store_nm.requestFocus();
                        ToastUtil.show(getActivity(), "상호를 입력해주세요.");
                        return;
                    }

                    String spot_nm = et_spot_nm.getText().toString();
                    if("".equals(spot_nm)){
                        et_spot_nm.requestFocus();
                        ToastUtil.show(getActivity(), "지점명을 입력해주세요.");
                        return;
                    }
                    String business_num = et_business_num.getText().toString();
                    if("".equals(business_num)){
                        et_business_num.requestFocus();
                        ToastUtil.show(getActivity(), "사업자번호를 입력해주세요.");
                        return;
                    }
                    // A self sign-up needs the device number. An admin add needs a typed phone
                    // instead.
                    if("".equals(myPhoneNumber)){
                        if(!isAddByAdmin){
                            ToastUtil.show(getActivity(), "폰번호가 없습니다.");
                            return;
                        }
                    }
                    String phone = et_phone.getText().toString();

                    if("".equals(phone)){
                        if(isAddByAdmin){
                            et_phone.requestFocus();
                            ToastUtil.show(getActivity(), "폰번호가 없습니다.");
                            return;
                        }
                    }


                    String userId = et_user_id.getText().toString();
                    if("".equals(userId)){
                        et_user_id.requestFocus();
                        ToastUtil.show(getActivity(), "이메일을 입력해주세요.");
                        return;
                    }else if(!isValidateUserId && this.item == null){
                        ToastUtil.show(getActivity(), "아이디 중복검사를 해주세요.");
                        return;
                    }
                    String pwd = et_password.getText().toString();
                    // On edit the password may be left empty. Both fields then equal "", so the
                    // match check below passes and no new password is set.
                    if("".equals(pwd) && this.item == null){
                        et_password.requestFocus();
                        ToastUtil.show(getActivity(), "비밀번호를 입력해주세요.");
                        return;
                    }
                    String pwd_cofirm = et_password_confirm.getText().toString();
                    if("".equals(pwd_cofirm) && this.item == null){
                        et_password.requestFocus();
                        ToastUtil.show(getActivity(), "비밀번호를 확인해주세요.");
                        return;
                    }
                    if(!pwd.equals(pwd_cofirm)){
                        et_password.requestFocus();
                        ToastUtil.show(getActivity(), "비밀번호가 일치하지 않습니다.");
                        return;
                    }
                    String store_phone = et_store_phone.getText().toString();
                    if("".equals(store_phone)){
                        et_store_phone.requestFocus();
                        ToastUtil.show(getActivity(), "업체 전화번호를 입력해주세요.");
                        return;
                    }
                    // Only a selected level-3 entry counts as a full address. Otherwise the
                    // level-3 spinner is opened for the user.
                    if(sp_address_3.getAdapter() != null &&sp_address_3.getSelectedItem() != null){

                        Address address = (Address) sp_address_3.getSelectedItem();
                        String address_code = address.getCode();

                        String address_details = et_address_details.getText().toString();
                        if("".equals(address_details)){
                            et_address_details.requestFocus();
                            ToastUtil.show(getActivity(), "상세주소를 입력해주세요.");
                            return;
                        }

                        String intro_msg = et_intro_msg.getText().toString();
                        String link = et_link.getText().toString();
                        String latitude = tv_latitude.getText().toString();
                        String longitude = tv_longitude.getText().toString();

                        // The coordinates come from the map dialog, or from the stored member on
                        // edit. They must be filled before they are parsed into doubles below.
                        if("".equals(latitude) || "".equals(longitude)){
                            ToastUtil.show(getActivity(), "위치를 입력해주세요.");
                            return;
                        }

                        User user = new User();
                        user.setLocation_code(location_list);
                        user.setPosition(position);
                        user.setPhone(myPhoneNumber);
                        user.setCompany_id(1);
                        user.setUser_nm(user_nm);
                        user.setBusiness_num(business_num);
                        // The phone set a few lines up is replaced here: an admin add uses the
                        // typed phone, and every other case uses the device number.
                        if(isAddByAdmin){
                            user.setPhone(phone);
                        }else{
                            user.setPhone(myPhoneNumber);
                        }
                        user.setUserId(userId);
                        try {
                            // Only a non-empty password is hashed with MD5 and sent. An exception
                            // from the hash is printed, and the user is then saved without a
                            // password.
                            if(!pwd.equals("")) {
                                user.setUser_pw(EncryptUtil.getEncMD5(pwd));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A new member gets payment type 1, while an edit keeps the stored value.
                        user.setPayment_gb(this.item != null ? this.item.getPayment_gb() : 1);
                        user.setCategory_id(category_id);
                        user.setStore_nm(store_nm);
                        user.setSpot_nm(spot_nm);
                        user.setStore_phone(store_phone);
                        user.setAddress_code(address_code);
                        user.setAddress_details(address_details);
                        user.setLatitude(Double.valueOf(latitude));
                        user.setLongitude(Double.valueOf(longitude));
                        user.setUpload_profile_img(upload_profile_img);
                        user.setIntro_msg(intro_msg);
                        user.setLink(link);
                        user.setUser_gb(1);

                        ArrayList<String> removeList = new ArrayList<>();
                        // With no loaded member this creates one and uploads the certificate
                        // images. Otherwise it updates the member under item's id, and the reply
                        // arrives in onUpdateUser.
                        if(item == null) {
                            new JoinUserTask(getActivity(), user, removeList, upload_business_img, upload_business_img_2, this).execute();
                        }else{
                            user.setId(this.item.getId());
                            new UpdateUserTask(getActivity(), user, removeList, this).execute();
                        }
                    }else{
                        sp_address_3.performClick();
                        ToastUtil.show(getActivity(), "주소를 선택해주세요.");
                    }
                }else{
                    sp_category_1.performClick();
                    ToastUtil.show(getActivity(), "분야를 선택해주세요.");
                }
                break;
            }
            case R.id.btn_select_map:{
                SelectMapDialog dialog = new SelectMapDialog(getActivity(), this);
                dialog.show(getActivity().getSupportFragmentManager(), "select_map");
                break;
            }
            case R.id.iv_profile:{
                cropMode = "profile";
                cropImageUtil.showPhotoOneDialog();
                break;
            }
            case R.id.iv_business_img:{
                cropMode = "business_img";
                cropImageUtil.showPhotoOneDialog();
                break;
            }
            case R.id.iv_business_img_2:{
                cropMode = "business_img_2";
                cropImageUtil.showPhotoOneDialog();
                break;
            }
        }
    }

    /**
     * Passes the camera or gallery result to CropImageUtil. The first argument is 1 for the
     * profile slot and 0 for both certificate slots.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(cropMode.equals("profile")){
            cropImageUtil.activityResult(1, requestCode, resultCode, data);
        }else if(cropMode.equals("business_img")){
            cropImageUtil.activityResult(0, requestCode, resultCode, data);
        }else if(cropMode.equals("business_img_2")){
            cropImageUtil.activityResult(0, requestCode, resultCode, data);
        }
    }

    private void setimageLayoutWidth(){
        gv_image.getAdapter();
    }

    /**
     * A "0" status means success. A null result or any other status shows the failure toast.
     */
    @Override
    public void onUpdateUser(RequestResult requestResult, User user) {
        if(requestResult != null && "0".equals(requestResult.get_STATUS())){
            ToastUtil.show(getActivity(), "수정되었습니다.");
        }else{
            ToastUtil.show(getActivity(), "수정에 실패하였습니다.");
        }
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        btn_birthday.setText(year + "." + String.format("%02d", month+1) + "." + String.format("%02d", day));
        btn_birthday.setTag(year + "" + String.format("%02d", month+1) + "" + String.format("%02d", day));
    }

    public boolean isEmailValid(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onJoinUser(RequestResult requestResult, User user) {
        if(requestResult != null){
            String status = requestResult.get_STATUS();
            if("0".equals(status)){
                if(isAddByAdmin) {
                    ToastUtil.show(getActivity(), "추가되었습니다.");
                }else{
                    ToastUtil.show(getActivity(), "회원가입 되었습니다.");
                    new LoginAppTask(getActivity(), user, this).execute();
                }
            }else{
                ToastUtil.show(getActivity(), "회원가입에 실패하였습니다.");
            }
        }
    }

    @Override
    public void OnValidateUser(ArrayList<User> userList, int type) {
        if(type == 5) { // 폰번호 중복 체크
            if (userList != null && userList.size() > 0) {
                if(this.item == null) {
                    tv_exist_phone.setVisibility(View.VISIBLE);
                }
            } else {
                tv_exist_phone.setVisibility(View.GONE);
            }
        }else if(type == 6){ // 이메일 중복 체크
            if (userList != null && userList.size() > 0){
                if(this.item == null) {
                    tv_exist_user_id.setVisibility(View.VISIBLE);
                }
                isValidateUserId = false;
            }else{
                tv_exist_user_id.setVisibility(View.GONE);
                isValidateUserId = true;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        View focusView = getActivity().getCurrentFocus();
        if(focusView == null){
            return;
        }
        switch (focusView.getId()){
            case R.id.et_user_id:{ // 아이디 중복검사
                // Any change invalidates the earlier result until a new type 6 check comes back
                // empty. An empty id starts no check and leaves the flag false.
                isValidateUserId = false;
                for(int j=0; j<validateUserTaskList.size(); j++){
                    validateUserTaskList.get(0).cancel(true);
                    validateUserTaskList.remove(0);
                }

                String userId = et_user_id.getText().toString();
                if(!"".equals(userId)){
                    User validateUser = new User();
                    validateUser.setUserId(userId);
                    ValidateUserTask validateUserTask = new ValidateUserTask(getActivity(), validateUser, 6, this);
                    validateUserTask.execute();
                    validateUserTaskList.add(validateUserTask);
                }
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onLoginApp(ArrayList<User> userList, User inputItem) {
        if(userList != null && userList.size() > 0){
            if("S".equals(userList.get(0).getUser_st())){
                ToastUtil.show(getActivity(), "가입 대기중입니다.");
            }else{
                MainApplication.user = userList.get(0);
                MainApplication.preferOptions.setUser(userList.get(0));
                // The side menu shows this login and lets the store be edited.
                MainApplication.preferOptions.setUserid(inputItem.getUserId());
                // The stored password is whatever the input user holds. For a sign-up made in
                // onClick that value was set to the MD5 hash.
                MainApplication.preferOptions.setPassword(inputItem.getUser_pw());

                Intent mainIntent = new Intent(getActivity(), RealEstateActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.putExtra("userList", userList);
                getActivity().startActivity(mainIntent);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }else{
            ToastUtil.show(getActivity(), "로그인에 실패하였습니다.");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        group.getId();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch(adapterView.getId()){
            case R.id.sp_address_1:{
                Address item = (Address) adapterView.getAdapter().getItem(i);
                if(!item.getCode().equals("")) {
                    refreshAddress(2, item.getCode());
                }else{
                    sp_address_2.setAdapter(null);
                    sp_address_3.setAdapter(null);
                }
                break;
            }
            case R.id.sp_address_2:{
                Address item = (Address) adapterView.getAdapter().getItem(i);
                if(!item.getCode().equals("")) {
                    refreshAddress(3, item.getCode());
                }
                break;
            }
            case R.id.sp_category_1:{
                Category item = (Category) adapterView.getAdapter().getItem(i);
                // The first certificate slot is always shown. The second appears, named after the
                // category, only when the category's img_cnt is above 1.
                if(item.getId() > 0){
                    if(item.getImg_cnt() > 1){
                        view_business_img_1.setVisibility(View.VISIBLE);
                        view_business_img_2.setVisibility(View.VISIBLE);
                        tv_business_img_2.setText(item.getCategory_nm() + " 개설등록증");
                    }else{
                        view_business_img_1.setVisibility(View.VISIBLE);
                        view_business_img_2.setVisibility(View.GONE);
                    }
                }else{
                    view_business_img_1.setVisibility(View.VISIBLE);
                    view_business_img_2.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void OnSelectedLocation(String address, LatLng latLng, Bitmap map_image){
        tv_latitude.setText(String.format("%.6f", latLng.latitude));
        tv_longitude.setText(String.format("%.6f", latLng.longitude));
    }

    @Override
    public void onCropImage(String str, Bitmap cropedBitmap) {
        if(cropMode.equals("profile")){
            iv_profile.setImageBitmap(cropedBitmap);
            if(cropedBitmap == null){
                upload_profile_img = "del";
            }else {
                upload_profile_img = str;
            }
        }else if(cropMode.equals("business_img")){
            iv_business_img.setImageBitmap(cropedBitmap);
            upload_business_img = str;
        }else if(cropMode.equals("business_img_2")){
            iv_business_img_2.setImageBitmap(cropedBitmap);
            upload_business_img_2 = str;
        }

    }


    /**
     * Sets the sales-area list to a fixed height of 60dp per row, so 3 rows give 180dp, converted
     * to pixels. It has to be called again whenever the row count changes.
     */
    public void setlocationListHeight(){
        if(addressInputAdapter != null){
            int count = addressInputAdapter.getCount();
            lv_location.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, count * (int)ScreenUtil.getDpToPix(getContext(), 60)));
        }
    }

}

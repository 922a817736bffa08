/*
 * Stores app settings and cached objects in the SharedPreferences file "options", with one key per
 * getter/setter pair. Primitives and strings are written as they are. Sponsor, Address,
 * location_Info, User and the Category list are turned into JSON text by Gson when written and
 * parsed back when read. Every setter writes through the shared editor and commits at once, so the
 * change is in place when the setter returns. Getters never write, and each returns its own
 * default when its key is absent.
 */
package myUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import model.Address;
import model.Category;
import model.Sponsor;
import model.User;
import model.location_Info;

public class PreferOptions {

	/**
	 * Every getter reads straight from this object, so a read sees the latest commit made through
	 * any instance opened on the same file.
	 */
	SharedPreferences pref;
	/**
	 * One editor is created per instance and reused by all setters, and each put is followed by
	 * its own commit, so no change is left waiting for a later call.
	 */
	SharedPreferences.Editor editor;

	public PreferOptions(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, and every instance names the same file, so all instances
		// share one set of keys.
		this.pref = context.getSharedPreferences("options", 0);
		this.editor = pref.edit();
	}

	// 버전 업데이트 패스 여부
	public void setSkipUpdateVerion(String value) {
		editor.putString("SkipUpdateVerion", value);
		editor.commit();
	}
	/**
	 * Returns the empty string when the key was never written, so a caller cannot tell an unset
	 * value from a stored empty one.
	 */
	public String getSkipUpdateVerion() {
		return pref.getString("SkipUpdateVerion", "");
	}
	
	// 회원 아이디
	public void setUserid(String value) {
		editor.putString("userid", value);
		editor.commit();
	}
	public String getUserid() {
		return pref.getString("userid", "");
	}

	// 회원 비밀번호
	public void setPassword(String value) {
		editor.putString("password", value);
		editor.commit();
	}
	public String getPassword() {
		return pref.getString("password", "");
	}
	
	// 선택된 후원자
	public void setSelectedSponsor(Sponsor value) {
		Gson gson = new Gson();
		// A null sponsor is not skipped: Gson writes it as the text null, which is not empty, so
		// the getter passes it to Gson and gets null back.
		String json = gson.toJson(value);
		editor.putString("SelectedSponsor", json);
		editor.commit();
	}
	public Sponsor getSelectedSponsor() {
		String json = pref.getString("SelectedSponsor", "");
		// The empty default marks a key that was never written, and null is returned for it
		// without calling Gson.
		if (json.equals("") == false) {
			Sponsor sponsor = new Gson().fromJson(json, Sponsor.class);
			return sponsor;
		}
		return null;
	}
	
	// 대시보드 위치
	public void setDashboardPosition(int value) {
		editor.putInt("DashboardPosition", value);
		editor.commit();
	}
	public int getDashboardPosition() {
		return pref.getInt("DashboardPosition", 0);
	}
	
	// 선택된 탭
	public void setSeletedTab(String value) {
		editor.putString("seletedTab", value);
		editor.commit();
	}
	public String getSeletedTab() {
		// Defaults to "MediationActivity", the same tag string TabUtil matches for the mediation
		// tab, so that tag is returned until a tab is stored.
		return pref.getString("seletedTab", "MediationActivity");
	}
	// 콜애드 자동응답 메시지
	public void setCallAutoMessage(String value) {
		editor.putString("CallAutoMessage", value);
		editor.commit();
	}
	public String getCallAutoMessage() {
		return pref.getString("CallAutoMessage", "안녕하세요 부동산입니다.");
	}
	// 콜애드 자동응답 이미지
	public void setCallAutoImage(String value) {
		editor.putString("CallAutoImage", value);
		editor.commit();
	}
	public String getCallAutoImage() {
		return pref.getString("CallAutoImage", "");
	}
	// 메시지
	public void setMessage(String value) {
		editor.putString("Message", value);
		editor.commit();
	}
	public String getMessage() {
		return pref.getString("Message", "");
	}
	// 첫 스토어 진입 여부
	public void setFirstStore(boolean value) {
		editor.putBoolean("FirstStore", value);
		editor.commit();
	}
	public boolean getFirstStore() {
		return pref.getBoolean("FirstStore", false);
	}
	// 가상 키보드 상태
	public void setVirtualKeyboardStatus(boolean value) {
		editor.putBoolean("VirtualKeyboardStatus", value);
		editor.commit();
	}
	public boolean getVirtualKeyboardStatus() {
		// Defaults to true, unlike FirstStore, CallAutoMessageOptionStatus, IsGoPlayApp, OptionNew
		// and Clause, which default to false.
		return pref.getBoolean("VirtualKeyboardStatus", true);
	}
	// 콜애드 자동응답 메시지 설정 여부
	public void setCallAutoMessageOptionStatus(boolean value) {
		editor.putBoolean("CallAutoMessageOptionStatus", value);
		editor.commit();
	}
	public boolean getCallAutoMessageOptionStatus() {
		return pref.getBoolean("CallAutoMessageOptionStatus", false);
	}
	// 메시지 옵션 설정 여부
	public void setMessageOptionStatus(boolean value) {
		editor.putBoolean("MessageOptionStatus", value);
		editor.commit();
	}
	public boolean getMessageOptionStatus() {
		// Also defaults to true when unset.
		return pref.getBoolean("MessageOptionStatus", true);
	}
	// 메시지 위치 설정
	public void setMessagePosition(String value) {
		editor.putString("MessagePosition", value);
		editor.commit();
	}
	public String getMessagePosition() {
		// Defaults to "Top" when unset.
		return pref.getString("MessagePosition", "Top");
	}
	// 콜애드 자동응답 메시지 타입 설정
	public void setCallAutoMessageType(String value) {
		editor.putString("CallAutoMessageType", value);
		editor.commit();
	}
	public String getCallAutoMessageType() {
		// The call-auto type getters return the tokens "not_save", "cell_phone" and "all_call"
		// until something is stored, so code that compares against these tokens sees them on a
		// fresh store.
		return pref.getString("CallAutoMessageType", "not_save");
	}
	// 콜애드 자동응답 전화 번호 타입 설정
	public void setCallAutoPhoneType(String value) {
		editor.putString("CallAutoPhoneType", value);
		editor.commit();
	}
	public String getCallAutoPhoneType() {
		return pref.getString("CallAutoPhoneType", "cell_phone");
	}
	// 콜애드 자동응답 전화 타입 설정
	public void setCallAutoCallType(String value) {
		editor.putString("CallAutoCallType", value);
		editor.commit();
	}
	public String getCallAutoCallType() {
		return pref.getString("CallAutoCallType", "all_call");
	}
	// 시세 타입 설정
	public void setSiseType(String value) {
		editor.putString("siseType", value);
		editor.commit();
	}
	public String getSiseType() {
		// Defaults to "KB" when unset.
		return pref.getString("siseType", "KB");
	}
	// 검색 주소
	public void setSido(String value) {
		editor.putString("sido", value);
		editor.commit();
	}
	public String getSido() {
		return pref.getString("sido", "");
	}
	// 검색 주소
	public void setSigungu(String value) {
		editor.putString("sigungu", value);
		editor.commit();
	}
	public String getSigungu() {
		return pref.getString("sigungu", "");
	}
	// 검색 주소
	public void setGu(String value) {
		editor.putString("gu", value);
		editor.commit();
	}
	public String getGu() {
		return pref.getString("gu", "");
	}
	// 검색 주소
	public void setDong(String value) {
		editor.putString("dong", value);
		editor.commit();
	}
	public String getDong() {
		return pref.getString("dong", "");
	}
	// 검색 상세주소
	public void setHouse(String value) {
		editor.putString("house", value);
		editor.commit();
	}
	public String getHouse() {
		return pref.getString("house", "");
	}
	
	// 플레이 앱 카운트 1 증가
	public void setPlayAppCount() {
		// Reads, adds one and writes back. With 3 stored, the call stores 4. On a fresh store the
		// default 0 makes the first call store 1.
		int count = getPlayAppCount() + 1;
		editor.putInt("PlayAppCount", count);
		editor.commit();
	}
	public int getPlayAppCount() {
		return pref.getInt("PlayAppCount", 0);
	}
	
	// 플레이 앱 이동 여부
	public void setGoPlayApp(boolean value) {
		editor.putBoolean("IsGoPlayApp", value);
		editor.commit();
	}
	public boolean isGoPlayApp() {
		return pref.getBoolean("IsGoPlayApp", false);
	}
	
	// 보험 요율1
	public void setInsuranceContributionPercent1(float value) {
		editor.putFloat("InsuranceContributionPercent1", value);
		editor.commit();
	}
	public float getInsuranceContributionPercent1() {
		// Each float rate returns its hard-coded default until a setter stores a value. Variants 1
		// and 2 use separate keys that start from the same default.
		return pref.getFloat("InsuranceContributionPercent1", 2.995f);
	}
	
	// 보험 요율2
	public void setInsuranceContributionPercent2(float value) {
		editor.putFloat("InsuranceContributionPercent2", value);
		editor.commit();
	}
	public float getInsuranceContributionPercent2() {
		return pref.getFloat("InsuranceContributionPercent2", 2.995f);
	}

	// 국민연금 요율1
	public void setNationalPensionPercent1(float value) {
		editor.putFloat("NationalPensionPercent1", value);
		editor.commit();
	}
	public float getNationalPensionPercent1() {
		return pref.getFloat("NationalPensionPercent1", 9.0f);
	}

	// 국민연금 요율2
	public void setNationalPensionPercent2(float value) {
		editor.putFloat("NationalPensionPercent2", value);
		editor.commit();
	}
	public float getNationalPensionPercent2() {
		return pref.getFloat("NationalPensionPercent2", 9.0f);
	}
	
	// 카드 요율1
	public void setCardBillPercent1(float value) {
		editor.putFloat("CardBillPercent1", value);
		editor.commit();
	}
	public float getCardBillPercent1() {
		return pref.getFloat("CardBillPercent1", 38.5f);
	}
	
	// 카드 요율2
	public void setCardBillPercent2(float value) {
		editor.putFloat("CardBillPercent2", value);
		editor.commit();
	}
	public float getCardBillPercent2() {
		return pref.getFloat("CardBillPercent2", 38.5f);
	}
	public void setPay(long value) {
		editor.putLong("Pay", value);
		editor.commit();
	}
	public long getPay() {
		// All six long amounts default to 0 when unset.
		return pref.getLong("Pay", 0l);
	}
	public void setChaegwon(long value) {
		editor.putLong("Chaegwon", value);
		editor.commit();
	}
	public long getChaegwon() {
		return pref.getLong("Chaegwon", 0l);
	}
	public void setGongbu(long value) {
		editor.putLong("Gongbu", value);
		editor.commit();
	}
	public long getGongbu() {
		return pref.getLong("Gongbu", 0l);
	}
	public void setJeungji(long value) {
		editor.putLong("Jeungji", value);
		editor.commit();
	}
	public long getJeungji() {
		return pref.getLong("Jeungji", 0l);
	}
	public void setInji(long value) {
		editor.putLong("Inji", value);
		editor.commit();
	}
	public long getInji() {
		return pref.getLong("Inji", 0l);
	}
	public void setAddSpecial(long value) {
		editor.putLong("AddSpecial", value);
		editor.commit();
	}
	public long getAddSpecial() {
		return pref.getLong("AddSpecial", 0l);
	}
	
	// 서버 옵션 텍스트
	public void set(String value) {
		// Despite its bare name, this setter writes the key that getServerOptionText reads.
		editor.putString("ServerOptionText", value);
		editor.commit();
	}
	public String getServerOptionText() {
		return pref.getString("ServerOptionText", "");
	}
	
	// 검색 주소
	public void setAddress(Address value) {
		// A null address is ignored, so the previously stored address stays in place. setUser and
		// setCategoryList instead clear their key on null.
		if (value != null) {
			String json = new Gson().toJson(value);
			editor.putString("Address", json);
			editor.commit();
		}
	}
	public Address getAddress() {
		String json = pref.getString("Address", "");
		if (json.equals("")) {
			return null;
		} else {
			return new Gson().fromJson(json, Address.class);
		}
	}
	
	// 중개 보수료 : 위치 정보
	public void setMediationLocationInfo(location_Info value) {
		// Follows the same null rule as setAddress. The mediation and transfer locations use
		// separate keys, so the two never overwrite each other.
		if (value != null) {
			String json = new Gson().toJson(value);
			editor.putString("MediationLocationInfo", json);
			editor.commit();
		}
	}
	public location_Info getMediationLocationInfo() {
		String json = pref.getString("MediationLocationInfo", "");
		if (json.equals("")) {
			return null;
		} else {
			return new Gson().fromJson(json, location_Info.class);
		}
	}
	
	// 양도 소득세 : 위치 정보
	public void setTransferLocationInfo(location_Info value) {
		if (value != null) {
			String json = new Gson().toJson(value);
			editor.putString("TransferLocationInfo", json);
			editor.commit();
		}
	}
	public location_Info getTransferLocationInfo() {
		String json = pref.getString("TransferLocationInfo", "");
		if (json.equals("")) {
			return null;
		} else {
			return new Gson().fromJson(json, location_Info.class);
		}
	}
	
	// 가입 정보
	public void setJoinInfo(Sponsor value) {
		// JoinInfo and JoinSponsor both hold a Sponsor, but under separate keys, and both ignore
		// null.
		if (value != null) {
			String json = new Gson().toJson(value);
			editor.putString("JoinInfo", json);
			editor.commit();
		}
	}
	public Sponsor getJoinInfo() {
		String json = pref.getString("JoinInfo", "");
		if (json.equals("")) {
			return null;
		} else {
			return new Gson().fromJson(json, Sponsor.class);
		}
	}
	
	// 회원가입 후원자
	public void setJoinSponsor(Sponsor value) {
		if (value != null) {
			String json = new Gson().toJson(value);
			editor.putString("JoinSponsor", json);
			editor.commit();
		}
	}
	public Sponsor getJoinSponsor() {
		String json = pref.getString("JoinSponsor", "");
		if (json.equals("")) {
			return null;
		} else {
			return new Gson().fromJson(json, Sponsor.class);
		}
	}
	
	
	// 쿠키 설정
	public void setCookie(String value) {
		editor.putString("Cookie", value);
		editor.commit();
	}
	public String getCookie() {
		return pref.getString("Cookie", "");
	}
	// 푸시 메시지 수신 데이터
	public String getPushJson() {
		// Defaults to null rather than the empty string, so a caller must check for null.
		// getAssistRegId, getRegId, getIncomingNumber and getOutgoingNumber behave the same way.
		return pref.getString("pushJson", null);
	}	public void setPushJson(String json) {
		editor.putString("pushJson", json);
		editor.commit();
	}	
	
	// 보조 등록 아이디
	public String getAssistRegId() {
		return pref.getString("assistRegId", null);
	}	public void setAssistRegId(String id) {
		editor.putString("assistRegId", id);
		editor.commit();
	}	
	// 등록 아이디
	public String getRegId() {
		return pref.getString("regId", null);
	}
	// 팝업 위치
	public void setPopupX(int value) {
		editor.putInt("PopupX", value);
		editor.commit();
	}	
	// 팝업 위치
	public int getPopupX() {
		return pref.getInt("PopupX", 0);
	}	
	// 팝업 위치
	public void setPopupY(int value) {
		editor.putInt("PopupY", value);
		editor.commit();
	}	
	// 팝업 위치
	public int getPopupY() {
		return pref.getInt("PopupY", 0);
	}	
	// 등록 아이디
	public void setRegId(String id) {
		editor.putString("regId", id);
		editor.commit();
	}

	// 신규 옵션 true/false
	public boolean getOptionNew() {
		return pref.getBoolean("OptionNew", false);
	}
	public void setOptionNew(boolean value) {
		editor.putBoolean("OptionNew", value);
		editor.commit();
	}
	
	// 조항
	public boolean getClause() {
		return pref.getBoolean("Clause", false);
	}
	public void setClause(boolean value) {
		editor.putBoolean("Clause", value);
		editor.commit();
	}

	// 사용자 기본 정보
	public void setUser(User user) {
		if(user == null) {
			// A null user is stored as the empty string, which getUser treats as absent and turns
			// back into null.
			editor.putString("User", "");
		} else {
			Gson gson = new Gson();
			String json = gson.toJson(user);
			editor.putString("User", json);
		}
		editor.commit();
	}
	public User getUser() {
		String json = pref.getString("User", "");
		
		if("".equals(json)) {
			return null;
		} else {
			Gson gson = new Gson();
			User user = gson.fromJson(json, User.class);
			return user;
		}
	}
	
	// 카테고리 목록
	public void setCategoryList(ArrayList<Category> categoryList) {
		// Null and empty lists are both stored as the empty string, so after either call
		// getCategoryList returns a new empty list rather than null.
		if(categoryList == null || categoryList.size() == 0) {
			editor.putString("categoryList", "");
		} else {
			Gson gson = new Gson();
			String json = gson.toJson(categoryList);
			editor.putString("categoryList", json);
		}
		editor.commit();
	}
	public ArrayList<Category> getCategoryList() {
		String json = pref.getString("categoryList", "");
		
		if("".equals(json)) {
			return new ArrayList<Category>();
		} else {
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the element type Category at runtime. A plain
			// list class would make Gson build maps in place of Category objects. For a List type
			// Gson builds an ArrayList, which matches the return type.
			Type listType = new TypeToken<List<Category>>(){}.getType();
			return gson.fromJson(json, listType);
		}
	}
	
	
	// 최근 수신 번호
	public void setIncomingNumber(String value) {
		editor.putString("IncomingNumber", value);
		editor.commit();
	}
	public String getIncomingNumber() {
		return pref.getString("IncomingNumber", null);
	}
	
	// 최근 발신 번호
	public void setOutgoingNumber(String value) {
		editor.putString("OutgoingNumber", value);
		editor.commit();
	}
	public String getOutgoingNumber() {
		return pref.getString("OutgoingNumber", null);
	}
	
}

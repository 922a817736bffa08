package cwsf.dapal.realestate;

public final class R {

    private R() {
    }

    public static final class array_2 {
        public static final int sp_cal_customer_income_way = 2130903041;
        public static final int sp_postion = 2130903042;
        public static final int sp_repayment_list = 2130903043;
        public static final int way_name_dialog_list = 2130903044;

        private array_2() {
        }
    }

    public static final class attr {
        public static final int appcode = 2130968634;
        public static final int bannerHeight = 2130968679;
        public static final int dynamicReloadInterval = 2130968980;
        public static final int effect = 2130968984;
        public static final int enableDefaultBannerAd = 2130968990;
        public static final int reloadInterval = 2130969495;
        public static final int threadPriority = 2130969700;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int black80 = 2131099684;
        public static final int blue = 2131099685;
        public static final int btn_text_black_white_click = 2131099703;
        public static final int btn_text_gray_menu_text_color_white_click = 2131099704;
        public static final int btn_text_mainred_white_click = 2131099705;
        public static final int btn_text_red_white_click = 2131099706;
        public static final int colorAccent = 2131099716;
        public static final int colorPrimary = 2131099717;
        public static final int darkblue = 2131099730;
        public static final int darkgray = 2131099731;
        public static final int gray = 2131099792;
        public static final int gray30 = 2131099793;
        public static final int gray40 = 2131099794;
        public static final int gray50 = 2131099795;
        public static final int gray70 = 2131099796;
        public static final int grayBg = 2131099798;
        public static final int grayPrimary = 2131099799;
        public static final int grayThird = 2131099800;
        public static final int gray_menu_text_color = 2131099808;
        public static final int gray_pure = 2131099809;
        public static final int grayback_v1 = 2131099810;
        public static final int green = 2131099813;
        public static final int mainredcolor = 2131100255;
        public static final int maintextcolor = 2131100256;
        public static final int mint_pure = 2131100421;
        public static final int mint_real = 2131100422;
        public static final int pink = 2131100494;
        public static final int pure_orange = 2131100507;
        public static final int realdarkgray = 2131100509;
        public static final int red = 2131100511;
        public static final int skyblue = 2131100545;
        public static final int termgray = 2131100562;
        public static final int translate_color = 2131100566;
        public static final int white = 2131100580;
        public static final int yellow = 2131100586;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int appbar_padding_top = 2131165267;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int acquisition_tables = 2131230839;
        public static final int ad_0 = 2131230841;
        public static final int ad_back = 2131230842;
        public static final int btn = 2131230878;
        public static final int btn_ad1 = 2131230879;
        public static final int btn_ad2 = 2131230880;
        public static final int btn_alliance = 2131230881;
        public static final int btn_alliance_over = 2131230882;
        public static final int btn_back_v7 = 2131230883;
        public static final int btn_circle_bluebery = 2131230889;
        public static final int btn_circle_bluebery_over = 2131230890;
        public static final int btn_circle_green = 2131230891;
        public static final int btn_circle_green_over = 2131230892;
        public static final int btn_circle_orange = 2131230893;
        public static final int btn_circle_orange_over = 2131230894;
        public static final int btn_circle_real_red = 2131230895;
        public static final int btn_circle_real_red_over = 2131230896;
        public static final int btn_circle_skyblue = 2131230897;
        public static final int btn_circle_skyblue_over = 2131230898;
        public static final int btn_circle_view_finder = 2131230899;
        public static final int btn_circle_view_finder_over = 2131230900;
        public static final int btn_click_back = 2131230901;
        public static final int btn_click_circle_alliance = 2131230902;
        public static final int btn_click_circle_bluebery = 2131230903;
        public static final int btn_click_circle_green = 2131230904;
        public static final int btn_click_circle_orange = 2131230905;
        public static final int btn_click_circle_real_red = 2131230906;
        public static final int btn_click_circle_skyblue = 2131230907;
        public static final int btn_click_gray64_chungrok = 2131230908;
        public static final int btn_click_green = 2131230909;
        public static final int btn_click_home = 2131230910;
        public static final int btn_click_menu_option = 2131230911;
        public static final int btn_click_next = 2131230912;
        public static final int btn_click_option_menu = 2131230913;
        public static final int btn_click_orange = 2131230914;
        public static final int btn_click_pure_orange = 2131230915;
        public static final int btn_click_red = 2131230916;
        public static final int btn_click_sky = 2131230917;
        public static final int btn_click_view_finder = 2131230918;


        public static final int btn_gray_mainredcolor_click = 2131230921;
        public static final int btn_home = 2131230922;
        public static final int btn_home_over = 2131230923;
        public static final int btn_plus = 2131230924;


        public static final int btn_setting = 2131230929;
        public static final int btn_white_mainredcolor_click = 2131230930;
        public static final int btn_x_edit_text = 2131230932;
        public static final int check_off = 2131230937;
        public static final int check_on = 2131230938;
        public static final int checkbox_check = 2131230939;
        public static final int darkgray_back_darkgray = 2131230962;
        public static final int gift_tax_image = 2131230979;
        public static final int gray_64 = 2131230982;
        public static final int green_64 = 2131230983;
        public static final int green_64_over = 2131230984;
        public static final int huvle_notibar_acquisition = 2131230987;
        public static final int huvle_notibar_icon = 2131230988;
        public static final int huvle_notibar_interest = 2131230989;
        public static final int huvle_notibar_investment = 2131230990;
        public static final int huvle_notibar_mediation = 2131230991;
        public static final int huvle_notibar_moveday = 2131230992;
        public static final int ic_action_back = 2131230993;
        public static final int ic_action_next_item = 2131230994;
        public static final int ic_action_next_item_trim = 2131230995;
        public static final int ic_action_previous_item = 2131230996;
        public static final int ic_action_previous_item_trim = 2131230997;
        public static final int ic_add = 2131230998;

        public static final int ic_drawer = 2131231008;

        public static final int ic_launcher = 2131231010;
        public static final int ic_new_icon_real_red = 2131231018;
        public static final int ic_photo_camera_gray_24dp = 2131231019;

        public static final int ic_search_gray_36dp = 2131231024;
        public static final int icon_collapse = 2131231026;
        public static final int icon_expand = 2131231027;
        public static final int icon_gnb_close = 2131231028;

        public static final int icon_right_arrow = 2131231030;
        public static final int img_mediation_limit_rate = 2131231031;
        public static final int info_picture = 2131231034;
        public static final int jibun_img = 2131231036;
        public static final int kakao_logo = 2131231037;
        public static final int large_btn = 2131231038;
        public static final int list_down = 2131231043;
        public static final int logo = 2131231047;
        public static final int logo2 = 2131231048;
        public static final int logo_gnb_m = 2131231049;
        public static final int main = 2131231061;

        public static final int move_icon = 2131231080;
        public static final int move_today = 2131231081;
        public static final int msg_icon = 2131231082;

        public static final int new_indicator = 2131231121;

        public static final int noimage = 2131231123;
        public static final int on_off_big_select = 2131231157;
        public static final int orange_64 = 2131231158;
        public static final int orange_64_over = 2131231159;
        public static final int person_who = 2131231160;
        public static final int pic_add = 2131231161;
        public static final int pic_loading = 2131231162;
        public static final int profile_cover = 2131231175;
        public static final int profile_cover_2 = 2131231176;
        public static final int progressbar_circle = 2131231178;
        public static final int puple_64 = 2131231179;
        public static final int pure_orange_64 = 2131231180;
        public static final int pure_orange_64_over = 2131231181;
        public static final int pure_orange_under_line = 2131231182;
        public static final int radio_off = 2131231184;
        public static final int radio_on = 2131231185;
        public static final int red_64 = 2131231186;
        public static final int red_64_over = 2131231187;

        public static final int round_incoming_call_bg = 2131231240;
        public static final int round_primary = 2131231241;
        public static final int sample_info = 2131231242;
        public static final int select_expandable_indicator = 2131231256;
        public static final int selector_check_auto = 2131231257;
        public static final int sky_64 = 2131231266;
        public static final int sky_64_over = 2131231267;

        public static final int square_white_line = 2131231270;

        public static final int translate = 2131231288;
        public static final int way_name_img = 2131231323;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Acquisition_Add_Charge = 2131296257;
        public static final int Acquisition_CertificateStamp = 2131296258;
        public static final int Acquisition_DiscountBond = 2131296259;
        public static final int Acquisition_FarmTax = 2131296260;
        public static final int Acquisition_FilePrint = 2131296261;
        public static final int Acquisition_LawMediation = 2131296262;
        public static final int Acquisition_Money = 2131296263;
        public static final int Acquisition_RecognizeStamp = 2131296264;
        public static final int Acquisition_Result = 2131296265;
        public static final int Acquisition_SaleFarmTaxResult = 2131296266;
        public static final int Acquisition_StudyTax = 2131296267;
        public static final int Acquisition_Tax = 2131296268;
        public static final int Acquisition_TotalResult = 2131296269;
        public static final int Acquisition_VAT = 2131296270;

        public static final int Btn_1 = 2131296273;
        public static final int Btn_2 = 2131296274;
        public static final int Btn_3 = 2131296275;
        public static final int Btn_4 = 2131296276;
        public static final int Btn_5 = 2131296277;
        public static final int Btn_6 = 2131296278;
        public static final int Btn_7 = 2131296279;
        public static final int Btn_8 = 2131296280;
        public static final int Btn_9 = 2131296281;
        public static final int IntroducingBtn = 2131296284;
        public static final int Investment_Buy_Money = 2131296285;
        public static final int Investment_Deposit_Money = 2131296286;
        public static final int Investment_Income_Interest = 2131296287;
        public static final int Investment_Investment_Money = 2131296288;
        public static final int Investment_Month_Money = 2131296289;
        public static final int Investment_Month_Real_Income = 2131296290;
        public static final int Investment_Need_loan_Interest = 2131296291;
        public static final int Investment_Need_loan_Money = 2131296292;
        public static final int Investment_Year_Real_Income = 2131296293;
        public static final int Investment_loan_Interest = 2131296294;
        public static final int Investment_loan_Percentage = 2131296295;
        public static final int Mediation_TextView_Mediation_Final_Result = 2131296297;
        public static final int Mediation_TextView_Mediation_Per = 2131296298;
        public static final int Mediation_TextView_Mediation_Temp_Result = 2131296299;
        public static final int Mediation_TextView_Mediation_Vat_Final_Result = 2131296300;
        public static final int Mediation_TextView_Month_Money = 2131296301;
        public static final int Mediation_TextView_Month_Money_Result = 2131296302;
        public static final int Mediation_TextView_Sell_Money_and_Deposit_Money = 2131296303;
        public static final int Mediation_TextView_Sell_Money_and_Deposit_Money_Result = 2131296304;
        public static final int Mediation_TextView_Standard_Money = 2131296305;
        public static final int Mediation_TextView_UpperMoney = 2131296306;
        public static final int Mediation_TextView_VAT = 2131296307;

        public static final int TextView01 = 2131296316;
        public static final int TextView02 = 2131296317;
        public static final int TextView05 = 2131296318;
        public static final int TextView06 = 2131296319;
        public static final int TextView07 = 2131296320;
        public static final int TextView08 = 2131296321;
        public static final int TextView09 = 2131296322;
        public static final int TextView10 = 2131296323;
        public static final int TextView11 = 2131296324;
        public static final int TextView12 = 2131296325;
        public static final int TextView13 = 2131296326;
        public static final int TextView14 = 2131296327;
        public static final int TextView16 = 2131296328;
        public static final int TextView17 = 2131296329;
        public static final int TextView18 = 2131296330;
        public static final int TextView20 = 2131296331;
        public static final int TextView22 = 2131296332;
        public static final int TextView24 = 2131296333;
        public static final int Transfer_Acquisition_Money = 2131296334;
        public static final int Transfer_Business_Land_Btn = 2131296335;
        public static final int Transfer_Deduction_Money = 2131296336;
        public static final int Transfer_Gradual_Deduction = 2131296337;
        public static final int Transfer_ManyHouse_Btn = 2131296338;
        public static final int Transfer_Need_Money = 2131296339;
        public static final int Transfer_NotBusiness_Land_Btn = 2131296340;
        public static final int Transfer_Old_Special_Deduction = 2131296341;
        public static final int Transfer_OneHouse_Btn = 2131296342;
        public static final int Transfer_People_Tax = 2131296343;
        public static final int Transfer_Per = 2131296344;
        public static final int Transfer_Per_Result = 2131296345;
        public static final int Transfer_Standard = 2131296346;
        public static final int Transfer_TotalResult = 2131296347;
        public static final int Transfer_Transfer_Income = 2131296348;
        public static final int Transfer_Transfer_Income_Basic_Deduction = 2131296349;
        public static final int Transfer_Transfer_Money = 2131296350;
        public static final int Transfer_Transfer_Tax = 2131296351;
        public static final int Transfer_TwoHouse_Btn = 2131296352;
        public static final int Update_Btn = 2131296353;
        public static final int Update_Textview_01 = 2131296354;
        public static final int Vat_Label_TextView = 2131296355;
        public static final int ViewText = 2131296356;
        public static final int acquation_setting = 2131296392;
        public static final int acquireEdit = 2131296393;
        public static final int adView = 2131296428;
        public static final int add_special_Edit = 2131296432;
        public static final int appbar = 2131296462;
        public static final int banner_container = 2131296470;
        public static final int banner_view = 2131296471;
        public static final int boonyangBtn = 2131296483;
        public static final int btn_0 = 2131296496;
        public static final int btn_00 = 2131296497;
        public static final int btn_000 = 2131296498;
        public static final int btn_1 = 2131296499;
        public static final int btn_2 = 2131296500;
        public static final int btn_3 = 2131296501;
        public static final int btn_4 = 2131296502;
        public static final int btn_5 = 2131296503;
        public static final int btn_6 = 2131296504;
        public static final int btn_7 = 2131296505;
        public static final int btn_8 = 2131296506;
        public static final int btn_9 = 2131296507;
        public static final int btn_acquisition = 2131296508;
        public static final int btn_ad_full = 2131296509;
        public static final int btn_ad_left = 2131296510;
        public static final int btn_ad_right = 2131296511;
        public static final int btn_add = 2131296512;
        public static final int btn_add_career = 2131296513;
        public static final int btn_add_image = 2131296514;
        public static final int btn_add_location = 2131296515;
        public static final int btn_back = 2131296516;
        public static final int btn_basic_deduction_O = 2131296517;
        public static final int btn_basic_deduction_X = 2131296518;
        public static final int btn_birthday = 2131296519;
        public static final int btn_cal = 2131296520;
        public static final int btn_cal_dti = 2131296521;
        public static final int btn_cal_income = 2131296522;
        public static final int btn_calcul = 2131296523;
        public static final int btn_calculate = 2131296524;
        public static final int btn_call = 2131296525;
        public static final int btn_call_auto_message_option = 2131296526;
        public static final int btn_cancel = 2131296527;
        public static final int btn_clear = 2131296528;
        public static final int btn_close = 2131296529;
        public static final int btn_confirm = 2131296530;
        public static final int btn_couple = 2131296531;
        public static final int btn_dashboard = 2131296532;
        public static final int btn_delete = 2131296533;
        public static final int btn_dot = 2131296534;
        public static final int btn_dti_house_buy = 2131296535;
        public static final int btn_dti_house_loan = 2131296536;
        public static final int btn_edit_sms = 2131296537;
        public static final int btn_email = 2131296538;
        public static final int btn_find_store = 2131296539;
        public static final int btn_gift_tax = 2131296540;
        public static final int btn_gift_tax_word_table = 2131296541;
        public static final int btn_go_kb = 2131296542;

        public static final int btn_house_price = 2131296544;
        public static final int btn_inqure_ad = 2131296545;
        public static final int btn_interest = 2131296546;
        public static final int btn_investment = 2131296547;
        public static final int btn_join = 2131296548;
        public static final int btn_join_sponsor = 2131296549;
        public static final int btn_kakao = 2131296550;
        public static final int btn_kakao_txt = 2131296551;
        public static final int btn_location = 2131296552;
        public static final int btn_login = 2131296553;
        public static final int btn_mediation = 2131296554;
        public static final int btn_message_option = 2131296555;
        public static final int btn_minus = 2131296556;
        public static final int btn_month_payment = 2131296557;

        public static final int btn_move_day = 2131296559;
        public static final int btn_next = 2131296560;
        public static final int btn_option = 2131296561;

        public static final int btn_real_price = 2131296563;
        public static final int btn_search = 2131296564;
        public static final int btn_search1 = 2131296565;
        public static final int btn_search_assist = 2131296566;
        public static final int btn_select_map = 2131296567;
        public static final int btn_send_sms = 2131296568;
        public static final int btn_send_sms_add_contact = 2131296569;
        public static final int btn_sms = 2131296570;
        public static final int btn_sms_txt = 2131296571;
        public static final int btn_solo = 2131296572;
        public static final int btn_store_add = 2131296573;
        public static final int btn_store_title = 2131296574;
        public static final int btn_transfer = 2131296575;
        public static final int btn_update_info = 2131296576;
        public static final int btn_view_clause = 2131296577;
        public static final int btn_way_name = 2131296578;
        public static final int btn_year_loan_10 = 2131296579;
        public static final int btn_year_loan_15 = 2131296580;
        public static final int btn_year_loan_20 = 2131296581;
        public static final int btn_year_loan_25 = 2131296582;
        public static final int btn_year_loan_3 = 2131296583;
        public static final int btn_year_loan_30 = 2131296584;
        public static final int btn_year_loan_35 = 2131296585;
        public static final int btn_year_loan_40 = 2131296586;
        public static final int btn_year_loan_5 = 2131296587;
        public static final int btn_year_term_0 = 2131296588;
        public static final int btn_year_term_00 = 2131296589;
        public static final int btn_year_term_1 = 2131296590;
        public static final int btn_year_term_10 = 2131296591;
        public static final int btn_year_term_2 = 2131296592;
        public static final int btn_year_term_3 = 2131296593;
        public static final int btn_year_term_4 = 2131296594;
        public static final int btn_year_term_5 = 2131296595;
        public static final int buildingBtn = 2131296596;
        public static final int businessLandLinear = 2131296597;
        public static final int button1 = 2131296598;
        public static final int button2 = 2131296599;
        public static final int button3 = 2131296600;
        public static final int button4 = 2131296601;
        public static final int button5 = 2131296602;
        public static final int button6 = 2131296603;
        public static final int buyMoneyEdit = 2131296605;
        public static final int calGrid = 2131296606;
        public static final int calculateBtn = 2131296607;
        public static final int calculateBtn_notVat = 2131296608;
        public static final int calculateMidBtn = 2131296609;
        public static final int calendar_left_arrow = 2131296610;
        public static final int calendar_month_year_textview = 2131296611;
        public static final int calendar_right_arrow = 2131296612;
        public static final int calendar_title_view = 2131296613;
        public static final int cb_60 = 2131296615;
        public static final int cb_70 = 2131296616;
        public static final int cb_75 = 2131296617;
        public static final int cb_80 = 2131296618;
        public static final int cb_location_info = 2131296619;
        public static final int cb_personal_info = 2131296620;
        public static final int chaegwonEdit = 2131296626;
        public static final int confirmBtn = 2131296641;
        public static final int container = 2131296643;
        public static final int datum85mBtn = 2131296657;
        public static final int datum85mLinear = 2131296658;
        public static final int datum85mNotBtn = 2131296659;
        public static final int datumHouseBtn = 2131296660;
        public static final int datumHouseLinear = 2131296661;
        public static final int datumHouseNotBtn = 2131296662;
        public static final int datumPayDirectBtn = 2131296663;
        public static final int datumPayLinear = 2131296664;
        public static final int datumPayNotDirectBtn = 2131296665;

        public static final int depositMoneyEdit = 2131296671;

        public static final int drawer = 2131296700;
        public static final int editText = 2131296706;
        public static final int et_account = 2131296716;
        public static final int et_address_details = 2131296717;
        public static final int et_business_num = 2131296718;
        public static final int et_card_bill_percent = 2131296719;
        public static final int et_debt = 2131296720;
        public static final int et_debt_interest = 2131296721;
        public static final int et_dti = 2131296722;
        public static final int et_income = 2131296723;
        public static final int et_insurance_contribution_percent = 2131296724;
        public static final int et_intro_msg = 2131296725;
        public static final int et_latitude = 2131296726;
        public static final int et_link = 2131296727;
        public static final int et_loan = 2131296728;
        public static final int et_loan_interest = 2131296729;
        public static final int et_loan_period = 2131296730;
        public static final int et_loan_term = 2131296731;
        public static final int et_longitude = 2131296732;
        public static final int et_message = 2131296733;
        public static final int et_month1 = 2131296734;
        public static final int et_month2 = 2131296735;
        public static final int et_month3 = 2131296736;
        public static final int et_national_pension_percent = 2131296737;
        public static final int et_nickname = 2131296738;
        public static final int et_password = 2131296739;
        public static final int et_password_confirm = 2131296740;
        public static final int et_phone = 2131296741;
        public static final int et_property = 2131296742;
        public static final int et_seaerch = 2131296743;
        public static final int et_search = 2131296744;
        public static final int et_spot_nm = 2131296745;
        public static final int et_store_nm = 2131296746;
        public static final int et_store_phone = 2131296747;
        public static final int et_user_id = 2131296748;
        public static final int et_user_nm = 2131296749;
        public static final int et_userid = 2131296750;
        public static final int et_year = 2131296751;
        public static final int explainText = 2131296755;
        public static final int farmLandBtn = 2131296757;
        public static final int farmLandLinear = 2131296758;
        public static final int farmLandNotBtn = 2131296759;
        public static final int fourHouseBtn = 2131296777;
        public static final int frame_menu = 2131296779;
        public static final int frame_sise = 2131296780;
        public static final int getDayBtn = 2131296782;
        public static final int getMoneyEdit = 2131296783;
        public static final int gongbuEdit = 2131296788;
        public static final int gv_image = 2131296793;
        public static final int gv_radio = 2131296794;
        public static final int houseBtn = 2131296803;
        public static final int houseLinear = 2131296804;
        public static final int houseNotBtn = 2131296805;
        public static final int imageView = 2131296822;
        public static final int imageView1 = 2131296823;
        public static final int imageView2 = 2131296824;
        public static final int img_mediation_limit_rate = 2131296825;
        public static final int indicator = 2131296828;
        public static final int injiEdit = 2131296830;
        public static final int interestText = 2131296831;
        public static final int investMoneyEdit = 2131296832;
        public static final int item = 2131296837;
        public static final int iv_advertise = 2131296839;
        public static final int iv_btn_plus = 2131296842;
        public static final int iv_business_img = 2131296843;
        public static final int iv_business_img_2 = 2131296844;
        public static final int iv_gift_tax = 2131296845;
        public static final int iv_indicator = 2131296848;
        public static final int iv_message = 2131296849;
        public static final int iv_move = 2131296850;
        public static final int iv_msg = 2131296851;
        public static final int iv_option_new = 2131296852;
        public static final int iv_profile = 2131296853;
        public static final int iv_profile_cover = 2131296854;
        public static final int iv_today = 2131296855;
        public static final int jeungjiEdit = 2131296856;

        public static final int landBtn = 2131296860;
        public static final int linearLayout2 = 2131296939;
        public static final int liveBtn = 2131296956;
        public static final int liveNotBtn = 2131296957;
        public static final int liveOPBtn = 2131296958;
        public static final int ll_ad = 2131296960;
        public static final int ll_ad_divide = 2131296961;
        public static final int ll_ad_full = 2131296962;
        public static final int ll_basic_deduction = 2131296963;
        public static final int ll_column = 2131296964;
        public static final int ll_count = 2131296965;
        public static final int ll_recommend = 2131296966;
        public static final int ll_recommend_list = 2131296967;
        public static final int ll_search = 2131296968;
        public static final int ll_solo_couple = 2131296969;
        public static final int ll_store_join_explain = 2131296970;
        public static final int ll_store_title = 2131296971;
        public static final int lv_dangi = 2131296972;
        public static final int lv_house_result = 2131296973;
        public static final int lv_location = 2131296974;
        public static final int lv_months_result = 2131296975;
        public static final int lv_select_location = 2131296976;
        public static final int lv_way_name = 2131296977;
        public static final int m2Edit = 2131296978;
        public static final int mainLogo = 2131296980;
        public static final int main_content = 2131296981;
        public static final int manwonEdit = 2131296983;
        public static final int map_address = 2131296984;
        public static final int menu_mediation_table = 2131297009;
        public static final int menu_right_sliding = 2131297010;
        public static final int monthPayText = 2131297014;
        public static final int needMoneyEdit = 2131297055;
        public static final int oneHouseBtn = 2131297068;
        public static final int oneHouseLinear = 2131297069;
        public static final int payEdit = 2131297112;
        public static final int peongEdit = 2131297114;
        public static final int rb_all = 2131297129;
        public static final int rb_all_call = 2131297130;
        public static final int rb_all_phone = 2131297131;
        public static final int rb_apart = 2131297132;
        public static final int rb_area = 2131297133;
        public static final int rb_bottom = 2131297134;
        public static final int rb_cell_phone = 2131297135;
        public static final int rb_condominium = 2131297136;
        public static final int rb_dealing = 2131297137;
        public static final int rb_gift_0 = 2131297138;
        public static final int rb_gift_1 = 2131297139;
        public static final int rb_gift_2 = 2131297140;
        public static final int rb_gift_3 = 2131297141;
        public static final int rb_gift_4 = 2131297142;
        public static final int rb_gift_5 = 2131297143;
        public static final int rb_gift_6 = 2131297144;
        public static final int rb_gift_7 = 2131297145;
        public static final int rb_ground = 2131297146;
        public static final int rb_incoming = 2131297147;
        public static final int rb_kab = 2131297148;
        public static final int rb_kb = 2131297149;
        public static final int rb_land = 2131297150;
        public static final int rb_multiplex = 2131297151;
        public static final int rb_not_save = 2131297152;
        public static final int rb_officetel = 2131297153;
        public static final int rb_outgoing = 2131297154;
        public static final int rb_payment_gb_1 = 2131297155;
        public static final int rb_payment_gb_2 = 2131297156;
        public static final int rb_rent = 2131297157;
        public static final int rb_road = 2131297158;
        public static final int rb_single = 2131297159;
        public static final int rb_top = 2131297160;
        public static final int regulatedAreaBtn = 2131297162;
        public static final int regulatedAreaLinear = 2131297163;
        public static final int regulatedAreaNoBtn = 2131297164;
        public static final int rentBtn = 2131297165;
        public static final int rentEdit = 2131297166;
        public static final int rentInterestEdit = 2131297167;
        public static final int rentLinear = 2131297168;
        public static final int rentMoneyEdit = 2131297169;
        public static final int rentMonthEdit = 2131297170;
        public static final int rentMonthsBtn = 2131297171;
        public static final int rentMonthsEdit = 2131297172;
        public static final int rentMonthsLinear = 2131297173;
        public static final int result60Edit = 2131297175;
        public static final int result70Edit = 2131297176;
        public static final int result80Edit = 2131297177;
        public static final int resultEdit = 2131297178;
        public static final int resultLinear = 2131297179;
        public static final int resultList = 2131297180;
        public static final int resultPerText = 2131297181;

        public static final int rg_address_gubun = 2131297184;
        public static final int rg_call_type = 2131297185;
        public static final int rg_gift_tax = 2131297186;
        public static final int rg_gubun = 2131297187;
        public static final int rg_jongryu = 2131297188;
        public static final int rg_jongryu1 = 2131297189;
        public static final int rg_message_position = 2131297190;
        public static final int rg_payment_gb = 2131297191;
        public static final int rg_phone_type = 2131297192;
        public static final int rg_sise_type = 2131297193;
        public static final int root = 2131297198;
        public static final int root_layout = 2131297199;
        public static final int scroll = 2131297275;

        public static final int scrollView1 = 2131297279;
        public static final int sellBtn = 2131297296;
        public static final int sellEdit = 2131297297;
        public static final int sellLinear = 2131297298;
        public static final int show_option = 2131297305;
        public static final int sp_address_1 = 2131297313;
        public static final int sp_address_2 = 2131297314;
        public static final int sp_address_3 = 2131297315;
        public static final int sp_area = 2131297316;
        public static final int sp_cal_customer_income_way = 2131297317;
        public static final int sp_category_1 = 2131297318;
        public static final int sp_chosung = 2131297319;
        public static final int sp_dong = 2131297320;
        public static final int sp_gu = 2131297321;
        public static final int sp_house = 2131297322;
        public static final int sp_location = 2131297323;
        public static final int sp_per = 2131297324;
        public static final int sp_position = 2131297325;
        public static final int sp_repayment = 2131297326;
        public static final int sp_sido = 2131297327;
        public static final int sp_sigungu = 2131297328;
        public static final int sp_sise = 2131297329;
        public static final int sp_year = 2131297330;

        public static final int sv_main = 2131297355;
        public static final int sv_tab = 2131297356;

        public static final int switch_incoming_call = 2131297358;
        public static final int switch_message_option = 2131297359;
        public static final int switch_virtual_keyboard = 2131297360;
        public static final int tabs = 2131297362;
        public static final int text1 = 2131297378;
        public static final int text2 = 2131297379;
        public static final int text3 = 2131297380;
        public static final int text4 = 2131297381;
        public static final int text5 = 2131297382;
        public static final int text6 = 2131297383;
        public static final int textView = 2131297389;
        public static final int textView1 = 2131297390;
        public static final int textView2 = 2131297391;
        public static final int textView3 = 2131297392;

        public static final int text_acquisition = 2131297396;
        public static final int text_farmTax = 2131297397;

        public static final int textview001 = 2131297407;
        public static final int threeHouseBtn = 2131297408;
        public static final int toolbar = 2131297414;
        public static final int transferDayBtn = 2131297418;
        public static final int transferMoneyEdit = 2131297419;
        public static final int tv_Transfer_Per = 2131297431;
        public static final int tv_address = 2131297433;
        public static final int tv_address_way = 2131297434;
        public static final int tv_amt = 2131297435;
        public static final int tv_area = 2131297436;
        public static final int tv_bldg_area = 2131297437;
        public static final int tv_business_img_2 = 2131297442;
        public static final int tv_call_number = 2131297443;
        public static final int tv_capital_repayment = 2131297444;
        public static final int tv_column_area = 2131297446;
        public static final int tv_couple_total = 2131297447;
        public static final int tv_customer_income_result = 2131297448;
        public static final int tv_day = 2131297449;
        public static final int tv_deduction_money = 2131297450;
        public static final int tv_detail_building = 2131297451;

        public static final int tv_exist_phone = 2131297454;
        public static final int tv_exist_user_id = 2131297455;
        public static final int tv_explain = 2131297456;
        public static final int tv_floor = 2131297457;
        public static final int tv_gift_tax_temp_result = 2131297458;

        public static final int tv_interest = 2131297465;
        public static final int tv_jibun = 2131297466;
        public static final int tv_jimok = 2131297467;
        public static final int tv_latitude = 2131297468;
        public static final int tv_loan_balance = 2131297469;
        public static final int tv_location = 2131297470;
        public static final int tv_location_info = 2131297471;
        public static final int tv_location_name = 2131297472;
        public static final int tv_longitude = 2131297473;
        public static final int tv_lunar = 2131297474;
        public static final int tv_menu_nm = 2131297475;
        public static final int tv_message = 2131297476;
        public static final int tv_month = 2131297477;
        public static final int tv_msg = 2131297478;
        public static final int tv_name = 2131297479;
        public static final int tv_nickname = 2131297480;
        public static final int tv_no_data = 2131297481;
        public static final int tv_no_result = 2131297482;
        public static final int tv_one_whole_add_gift_tax = 2131297483;
        public static final int tv_page = 2131297484;

        public static final int tv_per_gift_tax = 2131297486;
        public static final int tv_percent1 = 2131297487;
        public static final int tv_percent2 = 2131297488;
        public static final int tv_period = 2131297489;
        public static final int tv_personal_info = 2131297490;
        public static final int tv_principal = 2131297491;
        public static final int tv_property = 2131297492;
        public static final int tv_purchase_common = 2131297493;
        public static final int tv_purchase_common_01 = 2131297494;
        public static final int tv_purchase_common_02 = 2131297495;
        public static final int tv_purchase_lower = 2131297496;
        public static final int tv_purchase_lower_01 = 2131297497;
        public static final int tv_purchase_lower_02 = 2131297498;
        public static final int tv_result = 2131297499;

        public static final int tv_second = 2131297501;
        public static final int tv_self_deduction_money = 2131297502;

        public static final int tv_standard_assessment = 2131297504;

        public static final int tv_temp_result_add_one_whole = 2131297507;
        public static final int tv_today_visit_count = 2131297508;
        public static final int tv_total_interest = 2131297509;
        public static final int tv_total_item_count = 2131297510;
        public static final int tv_total_principal = 2131297511;
        public static final int tv_total_visit_count = 2131297512;
        public static final int tv_transfer_income_ex = 2131297513;
        public static final int tv_type = 2131297514;
        public static final int tv_use_regn_nm = 2131297515;
        public static final int twoHouseBtn = 2131297516;

        public static final int viewFourHouse = 2131297524;
        public static final int view_bg = 2131297525;
        public static final int view_bottom_line = 2131297526;
        public static final int view_business_img = 2131297527;
        public static final int view_business_img_1 = 2131297528;
        public static final int view_business_img_2 = 2131297529;
        public static final int view_card_bill_percent = 2131297530;
        public static final int view_clause_ = 2131297531;
        public static final int view_clause_1 = 2131297532;
        public static final int view_clause_2 = 2131297533;
        public static final int view_column = 2131297534;
        public static final int view_column_top = 2131297535;
        public static final int view_couple_total = 2131297536;
        public static final int view_empty = 2131297537;
        public static final int view_find_store = 2131297538;
        public static final int view_go_kb = 2131297539;

        public static final int view_insurance_contribution_percent = 2131297540;
        public static final int view_interest_column = 2131297541;
        public static final int view_interest_column_top = 2131297542;
        public static final int view_keyboard = 2131297543;
        public static final int view_line = 2131297544;

        public static final int view_month = 2131297545;

        public static final int view_months_result = 2131297546;
        public static final int view_national_pension_percent = 2131297547;

        public static final int view_pay_direct = 2131297549;
        public static final int view_per_investBtn = 2131297550;
        public static final int view_per_transBtn = 2131297551;
        public static final int view_profile = 2131297552;
        public static final int view_result = 2131297553;
        public static final int view_scroll = 2131297554;
        public static final int view_search = 2131297555;
        public static final int view_sliding_menu_special = 2131297556;
        public static final int view_sliding_menu_title = 2131297557;
        public static final int view_sliding_menu_top = 2131297558;

        public static final int view_visit_count = 2131297563;
        public static final int view_year = 2131297564;

        public static final int vp_top_advertise = 2131297567;
        public static final int webView = 2131297568;
        public static final int wonEdit = 2131297582;
        public static final int yearPayText = 2131297585;

        private id() {
        }
    }


    public static final class menu {
        public static final int menu_main = 2131623936;

        private menu() {
        }
    }


    public static final class style {
        public static final int AppBaseTheme = 2131886091;
        public static final int AppTheme = 2131886092;
        public static final int AppTheme_NoActionBar = 2131886093;
        public static final int AppTheme_PopupOverlay_Custom = 2131886094;
        public static final int BackActivityTheme = 2131886095;
        public static final int CustomCirclePageIndicator = 2131886376;
        public static final int CustomProgressDialog = 2131886377;
        public static final int MainRedActionBar = 2131886378;
        public static final int MyDatePicker = 2131886399;
        public static final int MyDialogTheme = 2131886400;
        public static final int MyNoActionBar = 2131886401;
        public static final int NoTitleBarTheme = 2131886402;
        public static final int ThemeOverlay_AppCompat_ActionBar_Custom = 2131886731;
        public static final int WonseockTheme = 2131887231;
        public static final int WonseockTheme_NoTitleBar_Transparent = 2131887232;
        public static final int listDividerLess = 2131887235;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2132017152;
        public static final int global_tracker = 2132017153;
        public static final int huvle_network_security_config = 2132017155;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int[] com_cauly_android_ad_AdView = {R.attr.appcode, R.attr.bannerHeight, R.attr.dynamicReloadInterval, R.attr.effect, R.attr.enableDefaultBannerAd, R.attr.reloadInterval, R.attr.threadPriority};
        public static final int com_cauly_android_ad_AdView_appcode = 0;
        public static final int com_cauly_android_ad_AdView_bannerHeight = 1;
        public static final int com_cauly_android_ad_AdView_dynamicReloadInterval = 2;
        public static final int com_cauly_android_ad_AdView_effect = 3;
        public static final int com_cauly_android_ad_AdView_enableDefaultBannerAd = 4;
        public static final int com_cauly_android_ad_AdView_reloadInterval = 5;
        public static final int com_cauly_android_ad_AdView_threadPriority = 6;

        private styleable() {
        }
    }

    public static final class string {
        public static final int acquisition_1 = 2131820572;
        public static final int acquisition_1_ad = 2131820573;
        public static final int acquisition_2 = 2131820574;
        public static final int acquisition_2_ad = 2131820575;
        public static final int acquisition_3 = 2131820576;
        public static final int acquisition_3_ad = 2131820577;
        public static final int admob_app_id = 2131820595;
        public static final int app_name = 2131820616;
        public static final int attach_file = 2131820621;
        public static final int base_url = 2131820624;
        public static final int clause_permission = 2131820651;
        public static final int clause_personal_information = 2131820652;
        public static final int clause_personal_information_cont = 2131820653;
        public static final int clause_service_information = 2131820654;
        public static final int clause_service_information_cont = 2131820655;
        public static final int close = 2131820661;
        public static final int dashboard_ad_unit_id = 2131820712;
        public static final int dashboard_image = 2131820713;
        public static final int default_web_client_id = 2131820714;
        public static final int delete = 2131820715;
        public static final int dti_house_buy_1 = 2131820729;
        public static final int dti_house_buy_1_ad = 2131820730;
        public static final int dti_house_buy_2 = 2131820731;
        public static final int dti_house_buy_2_ad = 2131820732;
        public static final int dti_house_buy_3 = 2131820733;
        public static final int dti_house_buy_3_ad = 2131820734;
        public static final int dti_house_loan_1 = 2131820735;
        public static final int dti_house_loan_1_ad = 2131820736;
        public static final int dti_house_loan_2 = 2131820737;
        public static final int dti_house_loan_2_ad = 2131820738;
        public static final int dti_house_loan_3 = 2131820739;
        public static final int dti_house_loan_3_ad = 2131820740;

        public static final int exit_ad_unit_id = 2131820744;

        public static final int facebook_app_id = 2131820748;

        public static final int firebase_database_url = 2131820758;
        public static final int gcm_defaultSenderId = 2131820766;
        public static final int gift_1 = 2131820783;
        public static final int gift_1_ad = 2131820784;
        public static final int gift_2 = 2131820785;
        public static final int gift_2_ad = 2131820786;
        public static final int gift_3 = 2131820787;
        public static final int gift_3_ad = 2131820788;
        public static final int google_api_key = 2131820790;
        public static final int google_app_id = 2131820791;
        public static final int google_crash_reporting_api_key = 2131820792;
        public static final int google_storage_bucket = 2131820793;
        public static final int houseprice_1 = 2131820804;
        public static final int houseprice_1_ad = 2131820805;
        public static final int houseprice_2 = 2131820806;
        public static final int houseprice_2_ad = 2131820807;
        public static final int houseprice_3 = 2131820808;
        public static final int houseprice_3_ad = 2131820809;
        public static final int huvle_agent_key = 2131820826;
        public static final int huvle_banner_zone_id_width_250_height_50 = 2131820827;
        public static final int interest_1 = 2131820851;
        public static final int interest_1_ad = 2131820852;
        public static final int interest_2 = 2131820853;
        public static final int interest_2_ad = 2131820854;
        public static final int interest_3 = 2131820855;
        public static final int interest_3_ad = 2131820856;
        public static final int investment_1 = 2131820857;
        public static final int investment_1_ad = 2131820858;
        public static final int investment_2 = 2131820859;
        public static final int investment_2_ad = 2131820860;
        public static final int investment_3 = 2131820861;
        public static final int investment_3_ad = 2131820862;

        public static final int kakao_app_key = 2131820866;
        public static final int kakao_scheme = 2131820867;
        public static final int kakaolink_host = 2131820868;
        public static final int mediation_1 = 2131820923;
        public static final int mediation_1_ad = 2131820924;
        public static final int mediation_2 = 2131820925;
        public static final int mediation_2_ad = 2131820926;
        public static final int mediation_3 = 2131820927;
        public static final int mediation_3_ad = 2131820928;

        public static final int mediation_ad_unit_id = 2131820929;
        public static final int move_day_1 = 2131820957;
        public static final int move_day_1_ad = 2131820958;
        public static final int move_day_2 = 2131820959;
        public static final int move_day_2_ad = 2131820960;
        public static final int move_day_3 = 2131820961;
        public static final int move_day_3_ad = 2131820962;
        public static final int notibar_acquisition = 2131821059;
        public static final int notibar_interest = 2131821060;
        public static final int notibar_investment = 2131821061;
        public static final int notibar_mediation = 2131821062;
        public static final int notibar_moveday = 2131821063;
        public static final int open = 2131821077;
        public static final int pick_photo = 2131821096;
        public static final int pick_photo_one = 2131821097;
        public static final int pick_photos = 2131821098;
        public static final int project_id = 2131821103;
        public static final int real_price_1 = 2131821104;
        public static final int real_price_1_ad = 2131821105;
        public static final int real_price_2 = 2131821106;
        public static final int real_price_2_ad = 2131821107;
        public static final int real_price_3 = 2131821108;
        public static final int real_price_3_ad = 2131821109;
        public static final int select_area = 2131821206;
        public static final int select_chosung = 2131821207;

        public static final int select_dong = 2131821209;
        public static final int select_gu = 2131821210;
        public static final int select_house = 2131821211;
        public static final int select_house_condominium = 2131821212;
        public static final int select_house_ground = 2131821213;
        public static final int select_house_multiplex = 2131821214;
        public static final int select_house_officetel = 2131821215;
        public static final int select_house_single = 2131821216;
        public static final int select_per = 2131821217;
        public static final int select_sido = 2131821218;
        public static final int select_sigungu = 2131821219;
        public static final int select_sise = 2131821220;
        public static final int select_year = 2131821221;
        public static final int service_clause = 2131821222;
        public static final int shot_photo = 2131821249;
        public static final int transfer_1 = 2131821301;
        public static final int transfer_1_ad = 2131821302;
        public static final int transfer_2 = 2131821303;
        public static final int transfer_2_ad = 2131821304;
        public static final int transfer_3 = 2131821305;
        public static final int transfer_3_ad = 2131821306;
        public static final int way_name_1 = 2131821321;
        public static final int way_name_1_ad = 2131821322;
        public static final int way_name_2 = 2131821323;
        public static final int way_name_2_ad = 2131821324;
        public static final int way_name_3 = 2131821325;
        public static final int way_name_3_ad = 2131821326;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_acquisition = 2131492892;
        public static final int activity_acquisition_per_table = 2131492893;
        public static final int activity_acquisition_result = 2131492894;
        public static final int activity_call_auto_message_option = 2131492895;
        public static final int activity_clause = 2131492896;
        public static final int activity_clause_pager = 2131492897;
        public static final int activity_dashboard = 2131492898;
        public static final int activity_dti_house_buy = 2131492899;
        public static final int activity_dti_house_loan = 2131492900;
        public static final int activity_empty = 2131492901;
        public static final int activity_getper = 2131492902;
        public static final int activity_gift_tax = 2131492903;
        public static final int activity_gift_tax_result = 2131492904;
        public static final int activity_gift_tax_word_table = 2131492905;
        public static final int activity_house_price = 2131492906;
        public static final int activity_interest = 2131492907;
        public static final int activity_investment = 2131492908;
        public static final int activity_investment_intro = 2131492909;
        public static final int activity_investment_result = 2131492910;
        public static final int activity_join = 2131492911;
        public static final int activity_join_customer = 2131492912;
        public static final int activity_main = 2131492913;
        public static final int activity_mediation = 2131492914;
        public static final int activity_mediation_result = 2131492915;
        public static final int activity_message_option = 2131492916;
        public static final int activity_month_payment = 2131492917;
        public static final int activity_move_day = 2131492918;
        public static final int activity_option = 2131492919;
        public static final int activity_permissions = 2131492920;
        public static final int activity_real_price = 2131492921;
        public static final int activity_stores_main = 2131492922;
        public static final int activity_tab = 2131492923;
        public static final int activity_transfer = 2131492924;
        public static final int activity_transfer_result = 2131492925;
        public static final int activity_update_one = 2131492926;
        public static final int activity_way_name = 2131492927;
        public static final int activity_webview = 2131492928;

        public static final int adapter_add_advertise_location = 2131492929;
        public static final int adapter_address_input = 2131492930;
        public static final int adapter_advertise_location = 2131492931;
        public static final int adapter_area = 2131492932;
        public static final int adapter_dangi = 2131492933;
        public static final int adapter_date = 2131492934;
        public static final int adapter_ground = 2131492935;
        public static final int adapter_house_result = 2131492936;
        public static final int adapter_interest = 2131492937;
        public static final int adapter_location = 2131492938;
        public static final int adapter_location_group = 2131492939;
        public static final int adapter_menu = 2131492940;
        public static final int adapter_menu_group = 2131492941;

        public static final int adapter_principal_month = 2131492942;

        public static final int adapter_sponsor_image = 2131492943;

        public static final int adapter_way_name = 2131492944;
        public static final int adapter_way_name_recommend = 2131492945;

        public static final int dialog_call_auto_message_option = 2131492967;

        public static final int dialog_select_location = 2131492968;
        public static final int dialog_select_map = 2131492969;
        public static final int dialog_select_mediation_vat = 2131492970;
        public static final int dialog_selelct_house = 2131492971;

        public static final int fragment_clause = 2131492972;
        public static final int fragment_info_input = 2131492973;
        public static final int fragment_input_non_member_info = 2131492974;
        public static final int fragment_input_store_advertise_location_info = 2131492975;
        public static final int fragment_right_sliding_menu = 2131492976;
        public static final int fragment_sise = 2131492977;
        public static final int fragment_sliding_menu = 2131492978;
        public static final int fragment_top_advertise = 2131492979;
        public static final int header_way_name = 2131492980;
        public static final int lay_sap_act_noti = 2131492983;

        public static final int main = 2131493028;

        public static final int pager_clause = 2131493082;
        public static final int partial_border = 2131493083;
        public static final int partial_toolbar = 2131493084;

        public static final int popup_assist_keyboard = 2131493085;
        public static final int popup_assist_keyboard_zero = 2131493086;
        public static final int popup_incoming_call = 2131493087;
        public static final int popup_keyboard = 2131493088;
        public static final int spinner_hint = 2131493092;
        public static final int spinner_item = 2131493093;
        public static final int spinner_item_for_mediation = 2131493094;

        private layout() {
        }
    }
}

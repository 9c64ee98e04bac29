/*
 * Gathers int identifiers as public static final fields of one final class with no methods, so
 * callers read them as IdResources.name, with no state to share and no call order to keep. Of the
 * 318 fields, 23 copy the same-named field of R.id and the rest hold literals. The literals rise
 * strictly in declaration order, and declaration order follows the character order of the names,
 * so a literal field's position tells whether its value is above or below another literal's.
 * Literal fields are compile-time constants, so code built against them keeps the number it was
 * compiled with.
 */
package app.lobby;

/**
 * Being final and holding only static members, the class is never extended and is used without
 * creating an instance.
 */
public final class IdResources {
    /**
     * The four uppercase names come first because uppercase letters sort before lowercase ones;
     * NO_DEBUG to SHOW_ALL steps by 2, from 2131296260 to 2131296262, so neighbouring fields need
     * not hold neighbouring values.
     */
    public static final int NO_DEBUG = 2131296260;
    public static final int SHOW_ALL = 2131296262;
    public static final int SHOW_PATH = 2131296263;
    public static final int SHOW_PROGRESS = 2131296264;
    /**
     * accelerate begins the longest unbroken run here: 41 literals from 2131296266 to
     * action_bar_title at 2131296306, each exactly one above the field before it.
     */
    public static final int accelerate = 2131296266;
    /**
     * The accessibility_custom_action suffixes sort as text, so _10 to _19 fall between _1 and _2;
     * the values still rise one per line, giving _2 the value 2131296280, twelve above _0, so the
     * suffix is not an offset.
     */
    public static final int accessibility_action_clickable_span = 2131296267;
    public static final int accessibility_custom_action_0 = 2131296268;
    public static final int accessibility_custom_action_1 = 2131296269;
    public static final int accessibility_custom_action_10 = 2131296270;
    public static final int accessibility_custom_action_11 = 2131296271;
    public static final int accessibility_custom_action_12 = 2131296272;
    public static final int accessibility_custom_action_13 = 2131296273;
    public static final int accessibility_custom_action_14 = 2131296274;
    public static final int accessibility_custom_action_15 = 2131296275;
    public static final int accessibility_custom_action_16 = 2131296276;
    public static final int accessibility_custom_action_17 = 2131296277;
    public static final int accessibility_custom_action_18 = 2131296278;
    public static final int accessibility_custom_action_19 = 2131296279;
    public static final int accessibility_custom_action_2 = 2131296280;
    public static final int accessibility_custom_action_20 = 2131296281;
    public static final int accessibility_custom_action_21 = 2131296282;
    public static final int accessibility_custom_action_22 = 2131296283;
    public static final int accessibility_custom_action_23 = 2131296284;
    public static final int accessibility_custom_action_24 = 2131296285;
    public static final int accessibility_custom_action_25 = 2131296286;
    public static final int accessibility_custom_action_26 = 2131296287;
    public static final int accessibility_custom_action_27 = 2131296288;
    public static final int accessibility_custom_action_28 = 2131296289;
    public static final int accessibility_custom_action_29 = 2131296290;
    public static final int accessibility_custom_action_3 = 2131296291;
    public static final int accessibility_custom_action_30 = 2131296292;
    public static final int accessibility_custom_action_31 = 2131296293;
    public static final int accessibility_custom_action_4 = 2131296294;
    public static final int accessibility_custom_action_5 = 2131296295;
    public static final int accessibility_custom_action_6 = 2131296296;
    public static final int accessibility_custom_action_7 = 2131296297;
    public static final int accessibility_custom_action_8 = 2131296298;
    public static final int accessibility_custom_action_9 = 2131296299;
    /**
     * action_bar sorts before action_bar_activity_content because a name that is a prefix of
     * another comes first.
     */
    public static final int action_bar = 2131296300;
    public static final int action_bar_activity_content = 2131296301;
    public static final int action_bar_container = 2131296302;
    public static final int action_bar_root = 2131296303;
    public static final int action_bar_spinner = 2131296304;
    public static final int action_bar_subtitle = 2131296305;
    public static final int action_bar_title = 2131296306;
    /**
     * Takes its value from R.id.action_client rather than a literal, so it changes with R; the
     * literals on either side, 2131296306 and 2131296310, bracket it by name only.
     */
    public static final int action_client = R.id.action_client;
    public static final int action_container = 2131296310;
    public static final int action_context_bar = 2131296311;
    public static final int action_divider = 2131296312;
    public static final int action_image = 2131296315;
    public static final int action_menu_divider = 2131296317;
    public static final int action_menu_presenter = 2131296318;
    public static final int action_mode_bar = 2131296319;
    public static final int action_mode_bar_stub = 2131296320;
    public static final int action_mode_close_button = 2131296321;
    /**
     * action_server and the four action_set fields also copy R.id; the literal sequence jumps from
     * 2131296321 to 2131296333 across this block.
     */
    public static final int action_server = R.id.action_server;
    public static final int action_setCode = R.id.action_setCode;
    public static final int action_setName = R.id.action_setName;
    public static final int action_setNameFromCode = R.id.action_setNameFromCode;
    /**
     * Literals resume here at 2131296333 and climb by one each through aligned at 2131296341.
     */
    public static final int action_text = 2131296333;
    public static final int action_toMain = 2131296334;
    public static final int actions = 2131296335;
    public static final int activity_chooser_view_content = 2131296336;
    public static final int add = 2131296337;
    public static final int adjust_height = 2131296338;
    public static final int adjust_width = 2131296339;
    public static final int alertTitle = 2131296340;
    public static final int aligned = 2131296341;
    /**
     * animateToEnd at 2131296344 sits three above aligned, another gap in the literal sequence.
     */
    public static final int animateToEnd = 2131296344;
    public static final int animateToStart = 2131296345;
    public static final int asConfigured = 2131296346;
    public static final int async = 2131296347;
    public static final int auto = 2131296348;
    public static final int autoComplete = 2131296349;
    public static final int autoCompleteToEnd = 2131296350;
    public static final int autoCompleteToStart = 2131296351;
    /**
     * The seven balloon fields hold 2131296354 to 2131296360 in name order; balloon itself comes
     * first since it is a prefix of the rest.
     */
    public static final int balloon = 2131296354;
    public static final int balloon_arrow = 2131296355;
    public static final int balloon_card = 2131296356;
    public static final int balloon_content = 2131296357;
    public static final int balloon_detail = 2131296358;
    public static final int balloon_icon = 2131296359;
    public static final int balloon_text = 2131296360;
    public static final int baseline = 2131296362;
    public static final int blocking = 2131296365;
    public static final int bottom = 2131296366;
    public static final int bounce = 2131296368;
    public static final int buttonPanel = 2131296369;
    public static final int center = 2131296370;
    public static final int chain = 2131296373;
    public static final int checkbox = 2131296375;
    public static final int checked = 2131296376;
    public static final int chronometer = 2131296377;
    /**
     * From container at 2131296385 to decelerateAndComplete at 2131296397, thirteen fields each
     * rise by exactly one.
     */
    public static final int container = 2131296385;
    public static final int content = 2131296386;
    public static final int contentPanel = 2131296387;
    public static final int coordinator = 2131296388;
    public static final int cos = 2131296389;
    public static final int custom = 2131296390;
    public static final int customPanel = 2131296391;
    public static final int dark = 2131296392;
    public static final int data = 2131296393;
    public static final int dataBinding = 2131296394;
    public static final int db = 2131296395;
    public static final int decelerate = 2131296396;
    public static final int decelerateAndComplete = 2131296397;
    public static final int decor_content_parent = 2131296399;
    public static final int default_activity_button = 2131296400;
    public static final int deltaRelative = 2131296401;
    public static final int design_bottom_sheet = 2131296403;
    public static final int design_menu_item_action_area = 2131296404;
    public static final int design_menu_item_action_area_stub = 2131296405;
    public static final int design_menu_item_text = 2131296406;
    public static final int design_navigation_view = 2131296407;
    public static final int dialog_button = 2131296408;
    /**
     * dragDown to easeOut hold 2131296415 to 2131296423 without a gap; dragEnd precedes dragLeft
     * only because E sorts before L.
     */
    public static final int dragDown = 2131296415;
    public static final int dragEnd = 2131296416;
    public static final int dragLeft = 2131296417;
    public static final int dragRight = 2131296418;
    public static final int dragStart = 2131296419;
    public static final int dragUp = 2131296420;
    public static final int easeIn = 2131296421;
    public static final int easeInOut = 2131296422;
    public static final int easeOut = 2131296423;
    /**
     * edit copies R.id.edit; the literals beside it are 2131296423 and 2131296425.
     */
    public static final int edit = R.id.edit;
    public static final int edit_query = 2131296425;
    public static final int end = 2131296426;
    public static final int expand_activities_button = 2131296430;
    public static final int expanded_menu = 2131296431;
    public static final int fill = 2131296432;
    public static final int filled = 2131296435;
    public static final int fixed = 2131296438;
    public static final int flip = 2131296439;
    public static final int forever = 2131296440;
    /**
     * fragment_container_view_tag at 2131296441 is one above forever; ghost_view then jumps to
     * 2131296444.
     */
    public static final int fragment_container_view_tag = 2131296441;
    public static final int ghost_view = 2131296444;
    public static final int ghost_view_holder = 2131296445;
    public static final int gone = 2131296446;
    public static final int group_divider = 2131296449;
    /**
     * home at 2131296452 and honorRequest at 2131296454 skip one value, as gaps appear between
     * many neighbours.
     */
    public static final int home = 2131296452;
    public static final int honorRequest = 2131296454;
    public static final int icon = 2131296455;
    public static final int icon_frame = 2131296456;
    public static final int icon_group = 2131296457;
    public static final int icon_only = 2131296458;
    public static final int ignore = 2131296460;
    public static final int ignoreRequest = 2131296461;
    public static final int image = 2131296462;
    public static final int info = 2131296464;
    public static final int invisible = 2131296466;
    public static final int italic = 2131296467;
    public static final int item_touch_helper_previous_elevation = 2131296468;
    public static final int jumpToEnd = 2131296469;
    public static final int jumpToStart = 2131296470;
    /**
     * labeled jumps to 2131296491 from jumpToStart's 2131296470, a step of 21 and the widest
     * between neighbouring literals here.
     */
    public static final int labeled = 2131296491;
    public static final int largeLabel = 2131296492;
    public static final int layout = 2131296493;
    public static final int left = 2131296494;
    /**
     * less copies R.id.less; copied fields are placed among the literals by name alone, so their
     * values are not bound by the ascending order.
     */
    public static final int less = R.id.less;
    public static final int light = 2131296499;
    public static final int line1 = 2131296500;
    public static final int line3 = 2131296501;
    public static final int linear = 2131296502;
    public static final int list = 2131296503;
    public static final int listMode = 2131296504;
    public static final int list_item = 2131296505;
    public static final int loader = 2131296506;
    public static final int local = 2131296507;
    public static final int masked = 2131296510;
    /**
     * message at 2131296513 and middle at 2131296514 are consecutive, while mini at 2131296517
     * skips two values.
     */
    public static final int message = 2131296513;
    public static final int middle = 2131296514;
    public static final int mini = 2131296517;
    public static final int more = R.id.more;
    public static final int motion_base = 2131296520;
    public static final int mtrl_child_content_container = 2131296521;
    public static final int mtrl_internal_children_alpha_tag = 2131296522;
    public static final int multiply = 2131296523;
    /**
     * name, negative and next copy R.id, as do positive and progress further down, interleaved
     * with literal fields in name order.
     */
    public static final int name = R.id.name;
    public static final int nav_controller_view_tag = 2131296526;
    public static final int nav_host_fragment_container = 2131296528;
    public static final int navigation_header_container = 2131296529;
    public static final int negative = R.id.negative;
    public static final int next = R.id.next;
    /**
     * none at 2131296534 is five above navigation_header_container, with the copied fields
     * negative and next placed between them by name.
     */
    public static final int none = 2131296534;
    public static final int normal = 2131296535;
    public static final int notification_background = 2131296536;
    public static final int notification_main_column = 2131296537;
    public static final int notification_main_column_container = 2131296538;
    public static final int off = 2131296541;
    public static final int on = 2131296542;
    /**
     * onAttachStateChangeListener follows on because on is its prefix, and on follows off because
     * f sorts before n; the values run 2131296541, 2131296542, 2131296543.
     */
    public static final int onAttachStateChangeListener = 2131296543;
    public static final int onDateChanged = 2131296544;
    public static final int online_closed = 2131296545;
    public static final int online_open = 2131296546;
    public static final int outline = 2131296548;
    /**
     * packed through position form twelve consecutive values, 2131296549 to 2131296560;
     * parentRelative sorts before parent_matrix because uppercase R comes before the underscore.
     */
    public static final int packed = 2131296549;
    public static final int parallax = 2131296550;
    public static final int parent = 2131296551;
    public static final int parentPanel = 2131296552;
    public static final int parentRelative = 2131296553;
    public static final int parent_matrix = 2131296554;
    public static final int path = 2131296555;
    public static final int pathRelative = 2131296556;
    public static final int percent = 2131296557;
    public static final int pin = 2131296558;
    public static final int popup = 2131296559;
    public static final int position = 2131296560;
    public static final int positive = R.id.positive;
    public static final int postLayout = 2131296562;
    public static final int progress = R.id.progress;
    public static final int progress_circular = 2131296565;
    public static final int progress_horizontal = 2131296566;
    public static final int radio = 2131296567;
    /**
     * random_save copies R.id; the literals before and after it are radio at 2131296567 and
     * rectangles at 2131296571.
     */
    public static final int random_save = R.id.random_save;
    public static final int rectangles = 2131296571;
    /**
     * recyclerView copies R.id.recyclerView while recycler_view below holds the literal
     * 2131296573; they are separate fields and nothing here ties one to the other. recyclerView
     * sorts first because V comes before the underscore.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view = 2131296573;
    public static final int refresh = 2131296574;
    /**
     * Both reset_ fields copy R.id, and robots below does too.
     */
    public static final int reset_fromClientFragment = R.id.reset_fromClientFragment;
    public static final int reset_fromServerFragment = R.id.reset_fromServerFragment;
    public static final int reverseSawtooth = 2131296581;
    public static final int right = 2131296582;
    public static final int right_icon = 2131296585;
    public static final int right_side = 2131296586;
    public static final int robots = R.id.robots;
    public static final int root = 2131296589;
    public static final int save_non_transition_alpha = 2131296592;
    public static final int save_overlay_view = 2131296593;
    public static final int sawtooth = 2131296594;
    public static final int screen = 2131296596;
    public static final int scrollIndicatorDown = 2131296598;
    public static final int scrollIndicatorUp = 2131296599;
    public static final int scrollView = 2131296600;
    public static final int scrollable = 2131296601;
    /**
     * The ten search_ fields take consecutive values, 2131296602 for search_badge up to 2131296611
     * for search_voice_btn.
     */
    public static final int search_badge = 2131296602;
    public static final int search_bar = 2131296603;
    public static final int search_button = 2131296604;
    public static final int search_close_btn = 2131296605;
    public static final int search_edit_frame = 2131296606;
    public static final int search_go_btn = 2131296607;
    public static final int search_mag_icon = 2131296608;
    public static final int search_plate = 2131296609;
    public static final int search_src_text = 2131296610;
    public static final int search_voice_btn = 2131296611;
    public static final int seekbar = 2131296612;
    public static final int seekbar_value = 2131296613;
    public static final int select_dialog_listview = 2131296614;
    public static final int selected = 2131296615;
    /**
     * share at 2131296620 is five above selected, and shortcut follows at 2131296621.
     */
    public static final int share = 2131296620;
    public static final int shortcut = 2131296621;
    public static final int sin = 2131296625;
    public static final int smallLabel = 2131296627;
    public static final int snackbar_action = 2131296628;
    public static final int snackbar_text = 2131296629;
    /**
     * From spacer at 2131296632 to tag_unhandled_key_listeners at 2131296661, thirty fields rise
     * by one each, with no gap.
     */
    public static final int spacer = 2131296632;
    public static final int spinner = 2131296633;
    public static final int spline = 2131296634;
    public static final int split_action_bar = 2131296635;
    public static final int spread = 2131296636;
    public static final int spread_inside = 2131296637;
    public static final int square = 2131296638;
    public static final int src_atop = 2131296639;
    public static final int src_in = 2131296640;
    public static final int src_over = 2131296641;
    public static final int standard = 2131296642;
    public static final int start = 2131296643;
    public static final int startHorizontal = 2131296644;
    public static final int startVertical = 2131296645;
    public static final int staticLayout = 2131296646;
    public static final int staticPostLayout = 2131296647;
    public static final int stop = 2131296648;
    public static final int stretch = 2131296649;
    public static final int submenuarrow = 2131296650;
    public static final int submit_area = 2131296651;
    public static final int switchWidget = 2131296652;
    public static final int tabMode = 2131296653;
    /**
     * The eight tag_ fields end that run at 2131296661; tag_accessibility_actions sorts before
     * tag_accessibility_clickable_spans because a precedes c.
     */
    public static final int tag_accessibility_actions = 2131296654;
    public static final int tag_accessibility_clickable_spans = 2131296655;
    public static final int tag_accessibility_heading = 2131296656;
    public static final int tag_accessibility_pane_title = 2131296657;
    public static final int tag_screen_reader_focusable = 2131296658;
    public static final int tag_transition_group = 2131296659;
    public static final int tag_unhandled_key_event_manager = 2131296660;
    public static final int tag_unhandled_key_listeners = 2131296661;
    /**
     * text and text2 copy R.id, and textView and title below do too, so the literal sequence goes
     * from 2131296661 straight to 2131296664.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = 2131296664;
    public static final int textSpacerNoTitle = 2131296665;
    public static final int textView = R.id.textView;
    /**
     * textWatcher precedes text_input_password_toggle, which precedes textinput_counter, since W
     * sorts before the underscore and the underscore before i; values run 2131296668 to 2131296673
     * at time.
     */
    public static final int textWatcher = 2131296668;
    public static final int text_input_password_toggle = 2131296669;
    public static final int textinput_counter = 2131296670;
    public static final int textinput_error = 2131296671;
    public static final int textinput_helper_text = 2131296672;
    public static final int time = 2131296673;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = 2131296675;
    public static final int title_template = 2131296676;
    /**
     * top at 2131296678 through touch_outside at 2131296680 are consecutive, then
     * transition_current_scene skips to 2131296683.
     */
    public static final int top = 2131296678;
    public static final int topPanel = 2131296679;
    public static final int touch_outside = 2131296680;
    /**
     * transition_current_scene through up hold ten consecutive values, 2131296683 to 2131296692.
     */
    public static final int transition_current_scene = 2131296683;
    public static final int transition_layout_save = 2131296684;
    public static final int transition_position = 2131296685;
    public static final int transition_scene_layoutid_cache = 2131296686;
    public static final int transition_transform = 2131296687;
    public static final int triangle = 2131296688;
    public static final int unchecked = 2131296689;
    public static final int uniform = 2131296690;
    public static final int unlabeled = 2131296691;
    public static final int up = 2131296692;
    public static final int view_offset_helper = 2131296694;
    public static final int visible = 2131296696;
    public static final int visible_removing_fragment_view_tag = 2131296697;
    /**
     * waiting copies R.id; it is the last copied field, and the literals beside it are 2131296697
     * and 2131296699.
     */
    public static final int waiting = R.id.waiting;
    public static final int wide = 2131296699;
    public static final int wrap = 2131296702;
    /**
     * wrap_content holds the largest literal, 2131296703, since it is the last literal field and
     * the literals only ever rise down the class.
     */
    public static final int wrap_content = 2131296703;
}

/*
 * Maps each bindable property name to a fixed int id. _all is 0, and the 158 named properties are
 * numbered 1 to 158 in plain character-code order of their names. One counter drives the
 * numbering, so every id is unique and the values have no gaps. Code that raises or observes a
 * change for one property passes the matching constant, while _all stands for every property at
 * once.
 */
package de.renvivex.mvplib;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the value into
 * each class that reads it. Changing an id only reaches those callers once they are recompiled
 * too.
 */
public class BR {
  /**
   * Id 0 covers the whole object: a change reported with it means any bound property may have
   * changed, so listeners re-read all of them rather than one.
   */
  public static final int _all = 0;

  /**
   * Named ids start at 1, so none collides with the all-properties value 0.
   */
  public static final int achievementBlack = 1;

  public static final int achievementRed = 2;

  public static final int activityItem = 3;

  public static final int addMeasurementAllowed = 4;

  public static final int agbAndPrivacyConfirmationSpannable = 5;

  public static final int alarm = 6;

  public static final int arrowColor = 7;

  public static final int background = 8;

  public static final int backgroundResource = 9;

  public static final int bluetoothItem = 10;

  public static final int bodyFatString = 11;

  public static final int bytesButtonVisible = 12;

  public static final int calorie = 13;

  public static final int canContinue = 14;

  public static final int categoryName = 15;

  public static final int chooseDeviceItem = 16;

  public static final int criticalValue = 17;

  public static final int currentDate = 18;

  public static final int currentDateMillis = 19;

  public static final int currentHeartRate = 20;

  public static final int currentMail = 21;

  public static final int currentValue = 22;

  /**
   * Ordering compares character codes, and capitals sort before lowercase letters, so
   * dOBChangedListener (second letter O) lands at 23, ahead of date at 24.
   */
  public static final int dOBChangedListener = 23;

  public static final int date = 24;

  public static final int day = 25;

  public static final int degreeName = 26;

  public static final int degreeOfActivityItem = 27;

  public static final int deleteAlarmConfirmationText = 28;

  public static final int deleteGoalConfirmationText = 29;

  public static final int deleteItem = 30;

  public static final int deviceName = 31;

  public static final int disabledColor = 32;

  public static final int emoticons = 33;

  public static final int endDate = 34;

  public static final int endTimeString = 35;

  public static final int feedbackCardItem = 36;

  public static final int female = 37;

  public static final int femaleImageRes = 38;

  public static final int femaleTextColor = 39;

  public static final int footerTxt = 40;

  /**
   * Same rule: the capital T of oTPChangedListener sorts before the n of
   * onAlarmCheckedChangeListener, giving 87 and 88.
   */
  public static final int fragment = 41;

  public static final int generateDataVisible = 42;

  public static final int goalImage = 43;

  public static final int goalText = 44;

  public static final int goalTrendIcon = 45;

  public static final int gtcVisible = 46;

  public static final int header = 47;

  /**
   * headerAT200 follows its prefix header at 47 and precedes headerTxt because capital A comes
   * before capital T.
   */
  public static final int headerAT200 = 48;

  public static final int headerTxt = 49;

  public static final int highestHeartRate = 50;

  public static final int hint = 51;

  public static final int icon = 52;

  public static final int image = 53;

  public static final int imageVisible = 54;

  public static final int infoPage = 55;

  public static final int inputFilter = 56;

  public static final int isClosable = 57;

  public static final int isDateSelectionMode = 58;

  public static final int layoutManager = 59;

  public static final int leftArrow = 60;

  public static final int leftButtonImage = 61;

  public static final int loginOrLogoutText = 62;

  public static final int loginPresenter = 63;

  public static final int lowestHeartRate = 64;

  public static final int male = 65;

  public static final int maleImageRes = 66;

  public static final int maleTextColor = 67;

  public static final int mamboSleepVisible = 68;

  public static final int manageUserSlotItem = 69;

  public static final int maxDate = 70;

  public static final int maxDateMillis = 71;

  public static final int maxPasswordLength = 72;

  public static final int maxSeekBarValue = 73;

  public static final int measureTypeHint = 74;

  /**
   * weight (155), weightScaleItem (156) and weightString (157) show that a name sorts before every
   * longer name it prefixes.
   */
  public static final int measurementColor = 75;

  public static final int measurementDrawable = 76;

  public static final int measurementText = 77;

  public static final int menuVisible = 78;

  public static final int metabolicString = 79;

  public static final int minus = 80;

  /**
   * movementMethod (81) precedes movementdistance (82) and movementtime (83) because capital M has
   * a lower code than lowercase d and t.
   */
  public static final int movementMethod = 81;

  public static final int movementdistance = 82;

  public static final int movementtime = 83;

  public static final int muscleString = 84;

  public static final int noGoalIcon = 85;

  public static final int note = 86;

  public static final int oTPChangedListener = 87;

  public static final int onAlarmCheckedChangeListener = 88;

  public static final int onCalorieCheckedChangeListener = 89;

  public static final int onCheckedChangeListener = 90;

  public static final int onEmoticonsCheckedChangeListener = 91;

  public static final int onMailChangedListener = 92;

  public static final int onMovementDistanceCheckedChangeListener = 93;

  public static final int onMovementTimeCheckedChangeListener = 94;

  public static final int onNameChangedListener = 95;

  public static final int onPasswordChangedListener = 96;

  public static final int onPasswordConfirmChangedListener = 97;

  public static final int onProgressCheckedChangeListener = 98;

  public static final int onRepeatChangedListener = 99;

  public static final int onResetMailChangedListener = 100;

  public static final int onSeekBarValueChangedListener = 101;

  public static final int onTimeSelectedListener = 102;

  public static final int onTwinButtonClickListener = 103;

  public static final int onUserNameChangedListener = 104;

  public static final int onValueChangedListener = 105;

  public static final int onWeightChangedListener = 106;

  public static final int otpPresenter = 107;

  public static final int overviewItem = 108;

  public static final int pendingMail = 109;

  public static final int plus = 110;

  public static final int presenter = 111;

  public static final int profileIcon = 112;

  public static final int progress = 113;

  public static final int progressBarVisible = 114;

  public static final int progressVisible = 115;

  public static final int registerPresenter = 116;

  public static final int remoteBtn = 117;

  public static final int rightArrow = 118;

  public static final int rightButtonImage = 119;

  public static final int scrollX = 120;

  public static final int selectableItem = 121;

  public static final int selected = 122;

  public static final int selectedSlot = 123;

  public static final int settingsLinkItem = 124;

  public static final int slideShowDeviceItem = 125;

  public static final int slideShowItem = 126;

  public static final int sliderMode = 127;

  public static final int sliderTitle = 128;

  public static final int startDate = 129;

  public static final int startProgress = 130;

  public static final int startTime = 131;

  public static final int startTimeString = 132;

  public static final int statisticDayItem = 133;

  public static final int statisticItem = 134;

  public static final int switchModeIcon = 135;

  public static final int tableItem = 136;

  public static final int tableViewEnabled = 137;

  public static final int text = 138;

  public static final int textColor = 139;

  public static final int textHint = 140;

  public static final int textTargetGoal = 141;

  public static final int time = 142;

  public static final int title = 143;

  public static final int toggleSettingsItem = 144;

  public static final int trendIcon = 145;

  public static final int tutorialCardItem = 146;

  public static final int unit = 147;

  public static final int url = 148;

  public static final int userImage = 149;

  public static final int userSlotItem = 150;

  /**
   * userone and usertwo follow userSlotItem at 150, since capital S sorts before lowercase o; they
   * take 151 and 152.
   */
  public static final int userone = 151;

  public static final int usertwo = 152;

  public static final int waterString = 153;

  public static final int webViewClient = 154;

  public static final int weight = 155;

  public static final int weightScaleItem = 156;

  public static final int weightString = 157;

  /**
   * welcomePage closes the sequence at 158, the highest id, so the class holds 159 constants
   * counting _all.
   */
  public static final int welcomePage = 158;
}

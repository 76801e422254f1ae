/*
 * Runs a three-reel slot machine on one Android screen, keeping the player's balance and
 * rating-prompt state in the "DATA" preferences file. onCreate turns screen metrics into the
 * static grid in ScreenConfig, loads saved state, schedules a daily alarm, prepares an
 * interstitial ad, builds the reels, buttons and falling coins, and hands listener and task
 * objects a reference to the activity. A spin scrolls the three strips through task1 to task3 on
 * uiHandler; each call to onReelStopped halts one reel, chosen by the countdown in stopPhase, and
 * snaps it to a whole index. Once no reel index is -1, it checks the rows and diagonals, draws win
 * frames, adds the PriceTable prize and saves the balance. The static money, moneyText and prefs
 * are shared with static helpers that other classes can call.
 */
package com.telsalor.try_laba;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telsalor.try_laba.billing.BillingManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

public class MainActivity extends Activity implements View.OnTouchListener {

	/**
	 * Preference file shared by the balance, the rating flags and the purchase flag; the KEY_
	 * constants below name entries inside it.
	 */
	private static final String PREFS_NAME = "DATA";
	private static final String KEY_MONEY = "money";
	private static final String KEY_FIRST_RATING =
			"isFirstShowRatingDialog";
	private static final String KEY_RATING_COUNT =
			"showRatingDialogCount";
	public static final boolean DEBUG = false;

	/**
	 * Static so the static saveMoney, addMoney and ensureMinMoney can reach it; every load or save
	 * method reassigns it before use.
	 */
	private static SharedPreferences prefs;
	/**
	 * Balance used when nothing has been saved yet, and the starting value of money.
	 */
	final static int DEFAULT_MONEY = 2000;
	/**
	 * Floor that ensureMinMoney lifts a lower balance to.
	 */
	final static int MIN_MONEY = 1000;
	private InterstitialAd interstitialAd;
	
	// game state
	static int money = DEFAULT_MONEY;
	/**
	 * Loaded by loadPreferences; updateRatingInterval reads it to choose ratingInterval.
	 */
	static boolean isFirstRating = true;
	static int ratingCount = 1;

	RelativeLayout moneyInLayout, labaLayout;
	ScrollView scrollView1, scrollView2, scrollView3;
	ImageButton startButton, stopButton, storeButton;

	ImageView frameImage, moneyInHole;
	/**
	 * Static so addMoney and ensureMinMoney can refresh the balance text; they rely on onCreate
	 * having assigned it.
	 */
	static TextView moneyText;
	TextView betLabel, betText, moneyLabel;

	ImageView btnPlus10, btnPlus30, btnPlus50;
	ImageView betCoin;

	float reelPosition, betCoinX, betCoinShift, bet10X, bet30X, bet50X;

	/**
	 * Holds the encrypted timestamp of the latest special-symbol win and stays empty until one
	 * happens.
	 */
	String encryptedDate = "";

	/**
	 * Raw scroll counters of each reel, turned into a stop index in onReelStopped by rounding
	 * offset/5.
	 */
	int reel1Offset, reel2Offset, reel3Offset;

	/**
	 * Number of coin images that placeCoins creates and stores in coinViews.
	 */
	private final int COIN_COUNT = 30;
	private final int COIN_INTERVAL = 10;
	int roundsSinceAd = 1;
	ImageView[] coinViews = new ImageView[COIN_COUNT];

	View winLine, winFrame1, winFrame2, winFrame3;

	final boolean testMode = false;
	final boolean debugMode = false;

	boolean isResumed = true;
	// keeps the screen on while the game is in front
	PowerManager.WakeLock wl;
	boolean isAdShown = false;
	boolean isNetworkChecked = false;

	/**
	 * Counts down from 3; onReelStopped stops reel 1 at 3, reel 2 at 2 and reel 3 at 1, and lowers
	 * it on every call.
	 */
	int stopPhase = 0;

	/**
	 * Pixels per reel index: a reel at index i is scrolled to i * reelExtraScroll, so with 1f
	 * index 7 means scrollY 7.
	 */
	float reelExtraScroll = 1f;
	/**
	 * onReelStopped does nothing unless isIdle is false and isRunning is true; it sets them back
	 * to true and false after a full evaluation.
	 */
	boolean isIdle = true;
	boolean isRunning = false;

	// spin timer
	Timer animTimer;

	// Handler running the reel scroll tasks
	final Handler uiHandler = new Handler();

	int STOP_DELAY_1 = 5000;
	int reel2Delay = 5000;
	int reel3Delay = 5000;
	
	final int STOP_DELAY_4 = 5000;

	// range of the pause between a reel's scroll steps, in ms
	int MIN_SCROLL_DELAY = 20;
	int MAX_SCROLL_DELAY = 30;

	// pause between scroll steps for each reel
	int scrollDelay1 = 20;
	int scrollDelay2 = 20;
	int scrollDelay3 = 20;

	// random delay range
	final int STAGGER_DELAY_MIN = 500;
	final int STAGGER_DELAY_MAX = 1000;
	
	// scroll tasks of the three reels
	Runnable task1;

	/**
	 * When true, each evaluated spin posts an AutoClickTask to start the next one, unless the win
	 * was special.
	 */
	boolean isAutoPlay = false;

	// bet amounts
	final int COIN_COST_1 = 10;
	final int COIN_COST_2 = 30;
	final int COIN_COST_3 = 50;

	// Current bet amount
	int betAmount = COIN_COST_1;

	boolean isStoreWaiting = true;

	Runnable task2;
	BillingManager billingManager;

	/**
	 * Built once in onCreate and reused; onReelStopped shows it for special-symbol wins.
	 */
	Dialog winDialog;
	AnimationDrawable anim;

	/**
	 * Spin counts between rating prompts: the first value applies before the rating flag is
	 * cleared, the second after.
	 */
	private final int RATING_INTERVAL_FIRST = 55;
	private final int RATING_INTERVAL_RATED = 105;
	int ratingInterval = RATING_INTERVAL_FIRST;

	/**
	 * Probability shared by the reel-2 nudge in onReelStopped and by nudgeReels; nextFloat() < 0.8
	 * holds four times in five.
	 */
	private final float NUDGE_CHANCE = 0.8F;
	private final float HALF_CHANCE = 0.5F;

	float frameStep = 0.0F;
	boolean isStopped = false;
	/**
	 * Volatile, so a write from one thread is visible to reads on another without locking.
	 */
	volatile boolean isPlaying = false;

	/**
	 * These are created as field initializers, so they get the activity before onCreate has
	 * assigned any view.
	 */
	Handler gameHandler = new MoveHandler(this);
	Runnable startAnimationTask = new ScrollWaitTask(this);
	Runnable stopAnimationTask = new MoveUpTask(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this window is visible; the wake lock acquired below does the
		// same while it is held.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.activity_main);
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Grid used for all sizing: e.g. 1080x1920 with a 63 px status bar gives height 1857,
		// rowHeight 232, cellWidth 135, halfCell 67, contentWidth 945, reelWidth 315.
		ScreenConfig.screenHeight = dm.heightPixels;
		ScreenConfig.screenWidth = dm.widthPixels;
		ScreenConfig.statusBarHeight= ScreenConfig.getStatusBarHeight(this);
		ScreenConfig.screenHeight = ScreenConfig.screenHeight-ScreenConfig.statusBarHeight;
		ScreenConfig.rowHeight = (int) (ScreenConfig.screenHeight / 8f);
		ScreenConfig.cellWidth = (int) (ScreenConfig.screenWidth / 8f);
		ScreenConfig.halfCell = (int) (ScreenConfig.cellWidth / 2f);
		ScreenConfig.contentWidth = ScreenConfig.screenWidth - ScreenConfig.cellWidth;
		ScreenConfig.reelWidth = (int) (ScreenConfig.contentWidth / 3f);

		// Bitmaps must be loaded before the reel images below are set from
		// BitmapLoader.background.
		BitmapLoader.loadBitmaps(this);
		SoundManager.init(this);
		SoundManager.startMusic();

		billingManager = new BillingManager(this);

		// -1 marks a reel that has not stopped; onReelStopped evaluates nothing while any index is
		// still -1.
		reel2Index = reel1Index = reel3Index = -1;

		PowerManager pm =
				(PowerManager) getSystemService(POWER_SERVICE);
		// Dim-screen wake lock held from here; onPause releases it and onResume takes it again
		// only if it is not already held.
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"My Tag");
		wl.acquire();

		scrollView1 = (ScrollView)findViewById(R.id.scroll1);
		scrollView2 = (ScrollView)findViewById(R.id.scroll2);
		scrollView3 = (ScrollView)findViewById(R.id.scroll3);
		// Each reel viewport is one reel wide and three symbol rows tall, so the middle row lines
		// up with the centre win line.
		scrollView1.getLayoutParams().width = ScreenConfig.reelWidth;
		scrollView1.getLayoutParams().height =  ScreenConfig.reelHeight * 3;
		scrollView2.getLayoutParams().width = ScreenConfig.reelWidth;
		scrollView2.getLayoutParams().height =  ScreenConfig.reelHeight * 3;
		scrollView3.getLayoutParams().width = ScreenConfig.reelWidth;
		scrollView3.getLayoutParams().height =  ScreenConfig.reelHeight * 3;

		betLabel = (TextView)findViewById(R.id.textView1);
		betText = (TextView)findViewById(R.id.textView2);
		moneyLabel = (TextView)findViewById(R.id.textView3);
		moneyText = (TextView)findViewById(R.id.textView4);
		betText.setText(betAmount+"");

		// Order matters: loadPreferences sets isFirstRating before updateRatingInterval reads it,
		// loadMoney runs before the balance is shown, and createInterstitial builds the ad object
		// that loadAd uses.
		loadPreferences();
		updateRatingInterval();
		loadMoney();
		scheduleDailyAlarm();
		createInterstitial();
		loadAd();
		moneyText.setText(money+"");
		
		// All three strips show the same background bitmap; only their scroll offsets differ.
		ImageView image1 = (ImageView) scrollView1.findViewById(R.id.imageView1);
		image1.setImageBitmap(BitmapLoader.background);
		

		ImageView image2 = (ImageView) scrollView2.findViewById(R.id.imageView1);
		image2.setImageBitmap(BitmapLoader.background);
		
		ImageView image3 = (ImageView) scrollView3.findViewById(R.id.imageView1);
		image3.setImageBitmap(BitmapLoader.background);

		final LinearLayout linearLayout1 = (LinearLayout)findViewById(R.id.mlayout1);
		final LinearLayout linearLayout2 = (LinearLayout)findViewById(R.id.mlayout2);
		final LinearLayout linearLayout3 = (LinearLayout)findViewById(R.id.mlayout3);

		// The activity's onTouch returns true, which consumes every touch, so the player cannot
		// drag the reels by hand.
		scrollView1.setOnTouchListener(this);
		scrollView2.setOnTouchListener(this);
		scrollView3.setOnTouchListener(this);

		startButton = (ImageButton)findViewById(R.id.startBtn);
		stopButton = (ImageButton)findViewById(R.id.labaStopBtn);
		moneyInLayout = (RelativeLayout)findViewById(R.id.money_in_layout);
		labaLayout = (RelativeLayout)findViewById(R.id.laba_main_layout);
		// Reel area starts half a column from the left and one row below the top, and spans the
		// content width.
		labaLayout.setX(ScreenConfig.halfCell);
		labaLayout.setY(ScreenConfig.rowHeight);
		labaLayout.getLayoutParams().height = ScreenConfig.reelHeight*3;
		labaLayout.getLayoutParams().width = ScreenConfig.contentWidth;
		
		LinearLayout labaFrameLayout = (LinearLayout)findViewById(R.id.laba_frame_layout);
		
		labaFrameLayout.getLayoutParams().height = ScreenConfig.reelHeight*3;

		btnPlus10 = (ImageView)findViewById(R.id.money10Btn);
		btnPlus30 = (ImageView)findViewById(R.id.money30Btn);
		btnPlus50 = (ImageView)findViewById(R.id.money50Btn);
		btnPlus10.setOnClickListener(new Bet10Listener(this));
		btnPlus30.setOnClickListener(new Bet30Listener(this));
		btnPlus50.setOnClickListener(new Bet50Listener(this));

		// Id 7 is set so the store button below can be placed RIGHT_OF this view.
		AdView adcontainer=new AdView(this);
		adcontainer.setId(7);
		adcontainer.setOnClickListener(new AdClickListener(this, adcontainer));
		
		// Ad view is two thirds of the screen width and one row tall, centered horizontally.
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams((int) (ScreenConfig.screenWidth/3f*2f) , ScreenConfig.rowHeight);
		lparams.addRule(
				RelativeLayout.CENTER_HORIZONTAL);

		adcontainer.setAdjustViewBounds(true);
		adcontainer.setScaleType(ImageView.ScaleType.FIT_CENTER);
		adcontainer.setLayoutParams(lparams);
		mainLayout.addView(adcontainer);

		storeButton = new ImageButton(this);
		// Square store button, a ninth of the usable screen height per side.
		RelativeLayout.LayoutParams storeButtonparam =new RelativeLayout.LayoutParams(ScreenConfig.screenHeight/9, ScreenConfig.screenHeight/9);

		storeButtonparam.addRule(RelativeLayout.RIGHT_OF, 7);
		storeButton.setLayoutParams(storeButtonparam);

		storeButton.setBackgroundResource(R.drawable.store_btn);
		storeButton.setAdjustViewBounds(true);
		storeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mainLayout.addView(storeButton);
		
		// Coins are added after the ad and store views, and RelativeLayout draws later children on
		// top, so falling coins cover them.
		placeCoins(mainLayout);

		storeButton.setOnClickListener(new BuyClickListener(this));

		// One scroll task per reel strip; onReelStopped removes each from uiHandler as its reel
		// stops.
		task1 = new AutoScrollTask(this, linearLayout1);
		task2 = new ScrollTask(this, linearLayout2);
		task3 = new AutoScrollTask2(this, linearLayout3);

		startButton.setOnClickListener(new SpinClickListener(this));

		winDialog = new Dialog(this, R.style.Translucent_NoTitle);
		winDialog.setContentView(R.layout.dialog_win);
		winDialog.setCanceledOnTouchOutside(false);

		//連續圖
		ImageView img = (ImageView) winDialog.findViewById(R.id.a1);
		// Frame animation on the dialog image; onReelStopped starts it after each evaluated spin.
		img.setBackgroundResource(R.anim.frame);
		anim = (AnimationDrawable) img.getBackground();

		Button btnEmail = (Button) winDialog.findViewById(R.id.button1);

		btnEmail
		.setOnClickListener(new EmailClickListener(this));

		stopButton.setOnClickListener(new ResetClickListener(this));

		moneyInHole = (ImageView)findViewById(R.id.money_in_hole);

		ArrayList<String> test2 = new ArrayList<String>();
		test2.add("a");
		test2.add("b");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("c");
		test2.add("cC");
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * Each reel gets its own pause between scroll steps in MIN_SCROLL_DELAY..MAX_SCROLL_DELAY.
	 */
	final void pickScrollDelays() {
		scrollDelay1 = randomScrollDelay();
		scrollDelay2 = randomScrollDelay();
		scrollDelay3 = randomScrollDelay();
	}

	/**
	 * nextInt(30 - 20 + 1) yields 0..10, so the result lies in 20..30 inclusive.
	 */
	private int randomScrollDelay() {
		final Random random = new Random();
		return  random.nextInt(this.MAX_SCROLL_DELAY - this.MIN_SCROLL_DELAY + 1) + this.MIN_SCROLL_DELAY;
	}

	Runnable task3;

	/** Return a random number in the configured stagger delay interval */
	final int randomDelay() {
		final Random random = new Random();
		// nextInt(1000 - 500 + 1) yields 0..500, so the result lies in 500..1000 inclusive.
		return  random.nextInt(this.STAGGER_DELAY_MAX - this.STAGGER_DELAY_MIN + 1)
				+ this.STAGGER_DELAY_MIN;
	}

	/**
	 * A new Timer each time, because a cancelled java.util.Timer throws on schedule;
	 * AnimationTimerTask runs once, 5 s later, unless cancelled first.
	 */
	final void scheduleSpinTimer() {
		animTimer = new Timer();
		animTimer.schedule(new AnimationTimerTask(this), 5000L);
	}

	/** Stops the next reel and, once all three have stopped, evaluates the result. */
	final synchronized void onReelStopped() {
		// Ignores calls when no spin is running, so extra calls after evaluation change nothing.
		if (isIdle || !isRunning) { return; }

		// restart the spin timer
		animTimer.purge();
		// Cancelling and rescheduling gives each reel stop a fresh 5 s deadline.
		animTimer.cancel();
		scheduleSpinTimer();

		if (stopPhase == 3) {
			// stop the first reel's scroll task
			uiHandler.removeCallbacks(task1);
			// Offset rounded to the nearest fifth: offset 37 gives 37 * 0.2 = 7.4, rounded to
			// index 7, as long as reelExtraScroll is not zero.
			reel1Index = Math.round((reel1Offset*(reelExtraScroll/5f))/reelExtraScroll);
			// Scrolls by the difference so scrollY lands exactly on index * reelExtraScroll,
			// whatever partial scroll the task left.
			scrollView1.scrollBy(0, (int) (reel1Index * reelExtraScroll - scrollView1.getScrollY()));
		} else if (stopPhase == 2){
			// stop the second reel's scroll task
			uiHandler.removeCallbacks(task2);
			reel2Index = Math.round((reel2Offset*(reelExtraScroll/5f))/reelExtraScroll);
			// Below index 12, if reel 2 stopped on reel 1's index or next to it, it moves one step
			// further with 80% chance; e.g. reel 1 at 5 and reel 2 at 6 becomes 7.
			if (reel2Index < 12) {
				if (reel1Index == reel2Index || reel1Index-1 == reel2Index || reel1Index+1 == reel2Index) {
					Random random = new Random();
					if (random.nextFloat() < NUDGE_CHANCE) {
						reel2Index++;
					}
				}
			}
			scrollView2.scrollBy(0, (int) (reel2Index * reelExtraScroll - scrollView2.getScrollY()));
		} else if (stopPhase == 1){
			// stop the third reel's scroll task
			uiHandler.removeCallbacks(task3);
			reel3Index = Math.round((reel3Offset*(reelExtraScroll/5f))/reelExtraScroll);
			scrollView3.scrollBy(0, (int) (reel3Index * reelExtraScroll - scrollView3.getScrollY()));
		}
		
		// After three stops this goes below 1, and later calls stop no reel.
		stopPhase--;

		boolean isWinner = false;
		int winAmount = 0;
		boolean isSpecial = false;

		// Indices start at -1 in onCreate, so no result is evaluated until all three reels have
		// stopped. This early return skips the reset of isIdle and isRunning at the end of the
		// method, and it leaves the spin timer freshly rescheduled.
		if (reel1Index == -1 || reel2Index == -1 || reel3Index == -1) {
			return;
		}

		// && binds tighter than ||, so the last line is two separate pair tests. If no listed
		// pattern holds, indices 0 and 1 are compared as 12 and 13; e.g. 0, 12, 12 becomes 12, 12,
		// 12 and matches the straight line.
		if (reel1Index == reel2Index && reel2Index == reel3Index
			||
			reel1Index-1 == reel2Index && reel2Index-1 == reel3Index
			||
			reel1Index+1 == reel2Index && reel2Index+1 == reel3Index
			||
			reel1Index == 2 && reel2Index == 1 || reel2Index == 1 && reel3Index == 2) {
			
		} else {
			if (reel1Index == 0 || reel1Index == 1){
				reel1Index += 12;
			}
			if (reel2Index == 0 || reel2Index == 1){
				reel2Index += 12;
			}
			if (reel3Index == 0 || reel3Index == 1){
				reel3Index += 12;
			}
		}
		
		// May move reel 3 one step before payouts are checked, so a nudged straight line can fall
		// through to a pair branch below.
		nudgeReels();
		
		// Branches are tested in order, so three-reel patterns win over pairs; three equal indices
		// draw the horizontal centre line and frame all three reels.
		if (reel1Index == reel2Index && reel2Index == reel3Index) {

			ImageView line = new ImageView(this);
			line.setBackgroundColor(Color.RED);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
			line.setLayoutParams(params1);

			labaLayout.addView(line);
			winLine = line;

			ImageView frame1 = new ImageView(this);
			frame1.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params21.addRule(RelativeLayout.CENTER_VERTICAL);
			params21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			frame1.setLayoutParams(params21);
			labaLayout.addView(frame1);
			winFrame1 = frame1;

			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			ImageView frame3 = new ImageView(this);
			frame3.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params3.addRule(RelativeLayout.CENTER_VERTICAL);
			params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			frame3.setLayoutParams(params3);
			labaLayout.addView(frame3);
			winFrame3 = frame3;

			// Three-reel prizes depend on the middle reel's symbol and the bet; pair prizes below
			// depend on the bet only.
			winAmount = PriceTable.totalCost(reel2Index, betAmount);
			isSpecial = PriceTable.isSpecialType(reel2Index);
			// For a special symbol the current time is formatted, encrypted into encryptedDate and
			// the win dialog shown.
			if (isSpecial) {
				AesCipher myCipher = new AesCipher("YOUR_CIPHER_KEY");
				SimpleDateFormat dt = new SimpleDateFormat("yyyy/MM/dd!HH:mm:ss");

				String dateStr = dt.format(new Date());

				Log.e("date", dateStr);
				encryptedDate = myCipher.encrypt(dateStr);

				Log.e("date encryptStr", encryptedDate);
				winDialog.show();
			}
			isWinner = true;
		} else if (reel1Index-1 == reel2Index && reel2Index-1 == reel3Index) {
			ImageView line = new ImageView(this);
			line.setBackgroundColor(Color.RED);
			line.setRotation(45f);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
			line.setLayoutParams(params1);

			labaLayout.addView(line);
			winLine = line;

			ImageView frame1 = new ImageView(this);
			frame1.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params21.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			frame1.setLayoutParams(params21);
			labaLayout.addView(frame1);
			winFrame1 = frame1;

			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			ImageView frame3 = new ImageView(this);
			frame3.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			frame3.setLayoutParams(params3);
			labaLayout.addView(frame3);
			winFrame3 = frame3;

			winAmount = PriceTable.totalCost(reel2Index, betAmount);
			isSpecial = PriceTable.isSpecialType(reel2Index);
			if (isSpecial) {
				AesCipher myCipher = new AesCipher("YOUR_CIPHER_KEY");
				SimpleDateFormat dt = new SimpleDateFormat("yyyy/MM/dd!HH:mm:ss");

				String dateStr = dt.format(new Date());

				Log.e("date", dateStr);
				encryptedDate = myCipher.encrypt(dateStr);

				Log.e("date encryptStr", encryptedDate);
				winDialog.show();
			}
			isWinner = true;
		} else if (reel1Index+1 == reel2Index && reel2Index+1 == reel3Index) {
			ImageView line = new ImageView(this);
			line.setBackgroundColor(Color.RED);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
			line.setLayoutParams(params1);
			line.setRotation(-45f);
			labaLayout.addView(line);
			winLine = line;

			ImageView frame1 = new ImageView(this);
			frame1.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params21.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			frame1.setLayoutParams(params21);
			labaLayout.addView(frame1);
			winFrame1 = frame1;

			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			ImageView frame3 = new ImageView(this);
			frame3.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			frame3.setLayoutParams(params3);
			labaLayout.addView(frame3);
			winFrame3 = frame3;

			winAmount = PriceTable.totalCost(reel2Index, betAmount);
			isSpecial = PriceTable.isSpecialType(reel2Index);
			if (isSpecial) {
				AesCipher myCipher = new AesCipher("YOUR_CIPHER_KEY");
				SimpleDateFormat dt = new SimpleDateFormat("yyyy/MM/dd!HH:mm:ss");

				String dateStr = dt.format(new Date());

				Log.e("date", dateStr);
				encryptedDate = myCipher.encrypt(dateStr);

				Log.e("date encryptStr", encryptedDate);
				winDialog.show();
			}
			isWinner = true;
		}

	
		else if (reel1Index == reel2Index && reel2Index != reel3Index) {
			ImageView frame1 = new ImageView(this);
			frame1.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params21.addRule(RelativeLayout.CENTER_VERTICAL);
			params21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			frame1.setLayoutParams(params21);
			labaLayout.addView(frame1);
			winFrame1 = frame1;

			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			winAmount = PriceTable.scaleByMultiplier(betAmount);
			isWinner = true;
		} else if (reel2Index == reel3Index && reel1Index != reel2Index) {
			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			ImageView frame3 = new ImageView(this);
			frame3.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params3.addRule(RelativeLayout.CENTER_VERTICAL);
			params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			frame3.setLayoutParams(params3);
			labaLayout.addView(frame3);
			winFrame3 = frame3;

			winAmount = PriceTable.scaleByMultiplier(betAmount);
			isWinner = true;
		} else if (reel1Index-1 == reel2Index && reel2Index-1 != reel3Index) {
			ImageView frame1 = new ImageView(this);
			frame1.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params21.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			frame1.setLayoutParams(params21);
			labaLayout.addView(frame1);
			winFrame1 = frame1;

			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			winAmount = PriceTable.scaleByMultiplier(betAmount);
			isWinner = true;
		} else if (reel2Index-1 == reel3Index && reel1Index-1 != reel2Index) {
			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			ImageView frame3 = new ImageView(this);
			frame3.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			frame3.setLayoutParams(params3);
			labaLayout.addView(frame3);
			winFrame3 = frame3;

			winAmount = PriceTable.scaleByMultiplier(betAmount);
			isWinner = true;
		} else if (reel1Index+1 == reel2Index && reel2Index+1 != reel3Index) {
			ImageView frame1 = new ImageView(this);
			frame1.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params21.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			frame1.setLayoutParams(params21);
			labaLayout.addView(frame1);
			winFrame1 = frame1;

			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			winAmount = PriceTable.scaleByMultiplier(betAmount);
			isWinner = true;
		} else if (reel2Index+1 == reel3Index && reel1Index+1 != reel2Index) {
			ImageView frame2 = new ImageView(this);
			frame2.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame2.setLayoutParams(params2);
			labaLayout.addView(frame2);
			winFrame2 = frame2;

			ImageView frame3 = new ImageView(this);
			frame3.setBackgroundResource(R.drawable.win_frame);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ScreenConfig.reelWidth, ScreenConfig.reelHeight);
			params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			frame3.setLayoutParams(params3);
			labaLayout.addView(frame3);
			winFrame3 = frame3;

			winAmount = PriceTable.scaleByMultiplier(betAmount);
			isWinner = true;
		}
		// start the win animation
		anim.start();
		// Runs for every evaluated spin, win or not; the dialog that holds it is shown only for
		// special wins.
		anim.setVisible(true, true);

		// add the prize and save it
		money += winAmount;
		// winAmount stays 0 when no branch matched, so the balance only grows on a win.
		moneyText.setText(money + "");
		saveMoney(this);
		
		// Pause before an automatic next spin: 500 ms normally, 3500 ms on a win so the coin
		// shower can play.
		int delay = 500;
		// on a win, wait longer and start the win thread
		if (isWinner) {
			delay = 3500;
			startCoinShower();
		}
		
		// auto play: schedule the next spin
		if (isAutoPlay && !isSpecial) {
			// A special win ends the auto-play chain, since no next spin is posted while its
			// dialog is up.
			gameHandler.postDelayed(new AutoClickTask(this), delay);
		}
		// Cancelling the timer here stops AnimationTimerTask from firing after a completed spin.
		animTimer.purge();
		animTimer.cancel();
		isIdle = true;
		isRunning = false;
	}

	private void loadPreferences() {
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Defaults apply on first launch: true for the rating flag and 1 for the count.
		isFirstRating = prefs.getBoolean(KEY_FIRST_RATING, true);
		ratingCount = prefs.getInt(KEY_RATING_COUNT, 1);
	}

	/**
	 * The rating prompt comes every 55 rounds until the first-rating flag is cleared, then every
	 * 105.
	 */
	final void updateRatingInterval() {
		if (isFirstRating) {
			ratingInterval = RATING_INTERVAL_FIRST;
		} else {
			ratingInterval = RATING_INTERVAL_RATED;
		}
	}

	final void saveRatingCount(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// commit() writes to storage synchronously on the calling thread and returns whether it
		// succeeded.
		prefs.edit().putInt(KEY_RATING_COUNT, ratingCount).commit();
	}

	final void saveFirstRating(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		prefs.edit().putBoolean(KEY_FIRST_RATING, isFirstRating).commit();
	}


	private void loadMoney() {
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Falls back to DEFAULT_MONEY when no balance has been saved.
		money = prefs.getInt(KEY_MONEY, DEFAULT_MONEY);
	}

	/**
	 * Static so callers without the activity can persist the shared static balance.
	 */
	static void saveMoney(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		prefs.edit().putInt(KEY_MONEY, money).commit();
	}

	/**
	 * Clicks the store button.
	 */
	final void clickStore() {
		// Runs the store button's BuyClickListener as if the player had tapped it.
		storeButton.performClick();
	}

	/**
	 * Adds bought credit, saves it, and stores the purchase flag as the string "true" along with
	 * ScreenConfig.purchased.
	 */
	public static void addMoney(int amount, Context context) {
		money+=amount;
		moneyText.setText(money+"");
		saveMoney(context);
		prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		prefs.edit().putString("isPurchased", "true").commit();
		ScreenConfig.purchased = true;
	}

	public static void ensureMinMoney(Context context) {
		// Raises low balances to the floor and saves: 400 becomes 1000, while 1500 is left
		// unchanged.
		if (money < MIN_MONEY) {
			money = MIN_MONEY;
			moneyText.setText(money+"");
			saveMoney(context);
		}
	}

	public void checkPurchased() {
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String isPurchase = prefs.getString("isPurchased", "");
		// The billing query runs only when no flag has been stored; once "true" or "false" is
		// saved, later calls skip it.
		if (isPurchase == null || isPurchase.equals("")) {
			boolean purchased = billingManager.hasPurchases();
			prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			prefs.edit().putString("isPurchased", purchased+"").commit();
			ScreenConfig.purchased = purchased;
		}
	}

	/**
	 * Fires a repeating broadcast to AlarmReceiver once a day at local midnight. Calendar is set
	 * to today's 00:00:00; at 15:20 that time has passed, so the first alarm is tomorrow at 00:00.
	 */
	private void scheduleDailyAlarm() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		int m = calendar.get(Calendar.MINUTE);
		int s = calendar.get(Calendar.SECOND);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		Intent intent = new Intent("com.irons.try_laba.alarm");
		intent.setClass(this, AlarmReceiver.class);

		intent.putExtra("msg", "com.irons.try_laba.alarm");
		PendingIntent sender = PendingIntent.getBroadcast(this, 1, intent, 0);
		// Schedule the alarm!
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

		// Cancels any alarm with the same request code and intent before setting it again, so
		// relaunching does not stack alarms.
		am.cancel(sender);
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
		final long _24Hours = 24 * 60 * 60 * 1000;
		long firstTime  = calendar.getTimeInMillis();
		long now = System.currentTimeMillis();
		if (now > firstTime) {
			firstTime += _24Hours;
		}

		am.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, _24Hours, sender);
	}

	void createInterstitial() {
		// Create an interstitial.
		interstitialAd = new InterstitialAd(this);
		// Set the ad unit ID.
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}

	boolean adPending = false;

	void loadAd() {
		// Offline, the request is skipped and adPending records that an ad is still wanted.
		if (!isNetworkAvailable()) {
			adPending = true;
			return;
		}

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);

		// The listener is attached after the load call, and AdStatusListener receives this ad's
		// later load and close events.
		interstitialAd.setAdListener(new AdStatusListener(this));
	}

	public void showAd() {
		// When no ad is ready, a load is requested instead and nothing is shown on this call.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadAd();
		}
	}

	boolean adLoaded = false;
	/**
	 * This continues when the network is up or when adLoaded forces it. Purchased users never
	 * get the ad. adLoaded is cleared only once ShowAdTask is posted.
	 */
	final void checkNetwork() {
		if (!adLoaded && !isNetworkAvailable()) {
			return;
		}

		if (ScreenConfig.purchased){
			return;
		}

		adLoaded = false;
		// runOnUiThread runs the task at once on the UI thread, or posts it there from any other
		// thread.
		runOnUiThread(new ShowAdTask(this));
	}

	/**
	 * True only when an active network exists and reports both connected and available.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if(activeNetInfo != null )   {
			if(activeNetInfo.isConnected()) {
				if(activeNetInfo.isAvailable()) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Coins cycle 50, 30, 10 by i % 3 and are a sixth of the screen width square.
	 */
	private void placeCoins(RelativeLayout parentLayout) {
		ImageView coinView;
		Random random = new Random();

		for (int i = 0; i < COIN_COUNT; i++) {
			coinView = new ImageView(this);
			if (i%3 == 0) {
				coinView.setImageResource(R.drawable.coin_50_btn01);
			} else if (i%3 == 1){
				coinView.setImageResource(R.drawable.coin_30_btn01);
			} else {
				coinView.setImageResource(R.drawable.coin_10_btn01);
			}

			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ScreenConfig.screenWidth/6, ScreenConfig.screenWidth/6);
			coinView.setLayoutParams(param);
			// x lies in 0..width - coin size - 1, so each coin fits fully across the screen.
			coinView.setX(random.nextInt(ScreenConfig.screenWidth-(ScreenConfig.screenWidth/6)));
			// Coins are stacked above the top edge at half-size steps: with 180 px coins, i = 0
			// sits at y -180, i = 1 at -270, i = 29 at -2790.
			coinView.setY(-(ScreenConfig.screenWidth/6f)/2f*(i+2));
			coinViews[i] = coinView;
			parentLayout.addView(coinView);
		}
	}

	private void startCoinShower() {
		// ImageShakeTask runs on a new background thread rather than on the UI thread.
		new Thread(new ImageShakeTask(this)).start();
	}

	final void showNoNetworkDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("沒有網路(no network)");
		dialog.setPositiveButton("OK", null);
		dialog.show();
	}

	final void showRatingDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("是否前往Google play評分呢?(go to Google play and do rating)");
		// GooglePlayClickListener handles "GO"; "Cancel" only closes the dialog.
		dialog.setPositiveButton("GO", new GooglePlayClickListener(this));
		dialog.setNegativeButton("Cancel", null);
		dialog.show();
	}

	// with 80% chance, move the third reel off a special winning line
	private void nudgeReels() {
		Random random = new Random();
		// One draw decides for the whole spin; only straight lines with a special middle symbol
		// move reel 3. E.g. 4, 4, 4 becomes 4, 4, 5 and then pays as a reel 1 and 2 pair.
		if (random.nextFloat() < NUDGE_CHANCE){
		if (reel1Index == reel2Index && reel2Index == reel3Index) {
			if (PriceTable.isSpecialType(reel2Index)) {
				scrollView3.scrollBy(0, (int) reelExtraScroll);
				reel3Index++;
			}
		} else if (reel1Index-1 == reel2Index && reel2Index-1 == reel3Index) {
			if (PriceTable.isSpecialType(reel2Index)) {
				scrollView3.scrollBy(0, (int) reelExtraScroll);
				reel3Index++;
			}
		} else if (reel1Index+1 == reel2Index && reel2Index+1 == reel3Index) {
			if (PriceTable.isSpecialType(reel2Index)) {
				scrollView3.scrollBy(0, (int) reelExtraScroll);
				reel3Index++;
			}
		} else if (reel2Index == reel3Index && reel1Index != reel2Index) {
		} else if (reel2Index-1 == reel3Index && reel1Index-1 != reel2Index) {
		} else if (reel2Index+1 != reel3Index) {
		}
		}
	}

	// stop indices of the three reels
	int reel1Index, reel2Index, reel3Index;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("bill", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Results from the purchase flow go to BillingManager's helper first; only results it does
		// not handle reach the superclass again.
		if (!BillingManager.iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d("bill", "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isResumed tracks whether the screen is in front; music and sounds stop and the wake lock
		// is released until onResume.
		isResumed = false;
		SoundManager.pauseMusic();
		SoundManager.stopSound();
		wl.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		SoundManager.startMusic();
		if (!wl.isHeld()) {
			wl.acquire();
		}
	}
	
	/**
	 * Puts the reels at fixed indices 3, 6 and 8, scrolling each strip by the difference to index
	 * * reelExtraScroll.
	 */
	private void setReelPositions() {
		reel1Index = 3;
		reel2Index = 6;
		reel3Index = 8;
		
		scrollView1.scrollBy(0, (int) (reel1Index * reelExtraScroll - scrollView1.getScrollY()));
		scrollView2.scrollBy(0, (int) (reel2Index * reelExtraScroll - scrollView2.getScrollY()));
		scrollView3.scrollBy(0, (int) (reel3Index * reelExtraScroll - scrollView3.getScrollY()));
	}
}

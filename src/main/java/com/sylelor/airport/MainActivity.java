/*
 * Runs the game's main Android screen: it embeds the libgdx game view and layers native menus, an
 * ad banner and a Tapjoy points store over it. The top buttons toggle a menu in linearLayout2, and
 * menu buttons toggle a sub-menu in linearLayout3. Which ones are open is tracked in activeMenu
 * and activeSubMenu, and the back key closes them in reverse. Settings listeners write the shared
 * static fields of V and persist them with Settings.save. Resume work runs only while the window
 * has focus, so it is split between onResume and onWindowFocusChanged.
 */
package com.sylelor.airport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdSize;
import com.tapjoy.TapjoyLog;

/**
 * Extending the libgdx Android application lets initializeForView embed the game inside an
 * ordinary layout. Implementing the AdWhirl interface lets the banner layout call back through
 * adWhirlGeneric.
 */
public class MainActivity extends AndroidApplication implements AdWhirlLayout.AdWhirlInterface {
    final byte ALERT_TUTORIAL_SHOW_REMAINING_DEFAULT = 3;
	
	/**
	 * Created in onCreate, then paused and resumed together with the activity.
	 */
	public PausableAdWhirlLayout pausableAdWhirlLayout;
	/**
	 * Passed to Tapjoy as the featured app display count at the end of onCreate.
	 */
	final int FEATURED_APP_DISPLAY_COUNT = 3;
	
	/**
	 * Holds which top-level menu is inflated into linearLayout2, or NO_MENU. Menu and sub-menu ids
	 * are separate sets that are only compared within their own field, so equal values such as
	 * HELP_MENU and SETTINGS_GRAPHIC_MENU do not clash.
	 */
	int activeMenu = NO_MENU;
	static final int NO_MENU = 0;
    static final int SETTINGS_MENU = 2;
    static final int HELP_MENU = 3;
    static final int UPGRADES_MENU = 4;
    static final int START_ADVENTURE_MENU = 5;
    
    /**
     * The help and settings ids below are sub-menu ids; they are stored in activeSubMenu, not
     * activeMenu.
     */
    static final int HELP_CONTACT_MENU = 1;
    static final int HELP_CREDITS_MENU = 6;
    
    static final int SETTINGS_GRAPHIC_MENU = 3;
    static final int SETTINGS_GAME_MENU = 4;
    static final int SETTINGS_SOUNDS_MENU = 2;
    
    /**
     * These two sub-menus open through loadOnlySubMenu, which first closes any top-level menu.
     */
    static final int REMOVE_ADS_SUB_MENU = 8;
    static final int START_SUB_MENU = 7;
    static final int NO_SUB_MENU = 0;
    
    /**
     * A non-zero value means linearLayout3 is showing; the back key closes it before the top menu.
     */
    int activeSubMenu = NO_SUB_MENU;

	final Handler tapJoyHandler = new Handler();	
	/**
	 * Built during construction, so it already exists when lifecycle callbacks run; it receives a
	 * call for each user action and lifecycle step.
	 */
	Post post = new Post(this);
	/**
	 * Starts true so that the first onResume runs the resume actions straight away.
	 */
	boolean windowHasFocus = true;
	
	MainGDX mainGDX;
	TapJoyUtil tapJoyUtil;
	GdxRequestHandler gdxRequestHandler;
	TapJoyCallbacks tapJoyCallbacks;
	
	public LinearLayout tapJoyLayout;
	public View tapJoyAdView;
	
	/**
	 * Toggles the start sub-menu. On a second press the layout is removed, findViewById returns
	 * null and the button bindings are silently skipped.
	 */
	View.OnClickListener showStartGame = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			loadOnlySubMenu(START_SUB_MENU, R.layout.start_game_sub_menu);
			
			// The inflated buttons are new view objects, so listeners must be bound after every
			// inflate.
			setOnClickListenerToButton(R.id.adventureButton, showAdventureListener);
			setOnClickListenerToButton(R.id.survivalButton, showSurvivalListener);
		}
	};	
	
	View.OnClickListener showSettings = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			post.postSettingsVisited();
			loadMenu(SETTINGS_MENU, R.layout.settings_menu);
			
			setOnClickListenerToButton(R.id.soundsButton, showSoundsSettings);
			setOnClickListenerToButton(R.id.graphicButton, showGraphicSettings);
			setOnClickListenerToButton(R.id.gameButton, showGameSettings);							
		}
	};
	
	View.OnClickListener showHelp = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			// Refreshes the ad-hiding time state before the help menu shows.
			tapJoyUtil.checkDates();			

			loadMenu(HELP_MENU, R.layout.help_menu);
			
			setOnClickListenerToButton(R.id.helpGalleryButton, showHelpGalleryListener);
			setOnClickListenerToButton(R.id.contactButton, showContactList);
			setOnClickListenerToButton(R.id.creditsButton, showCreditsList);
		}
	};
	
	View.OnClickListener exitTask = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			post.postAndroidExit();

			mainGDX.AndroidQuit();
		}
	};
        
	/**
	 * Rebuilds the remove-ads view each time, so the button state is restored from
	 * hideAdmobButtonEnabled rather than kept by the view.
	 */
	View.OnClickListener showRemoveAds = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			post.postShowRemoveAds();
			loadOnlySubMenu(REMOVE_ADS_SUB_MENU, R.layout.remove_ads_sub_menu); 
			
			// The fresh total arrives later through tapJoyCallbacks; the next line shows the
			// cached total at once.
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapJoyCallbacks);

			updatePointsInRemoveAdsView();
			
			setOnClickListenerToButton(R.id.getMorePointsButton, getMorePointsButtonListener);
			setOnClickListenerToButton(R.id.showSpecialOfferButton, showSpecialOfferButtonListener);
			
			Button button = (Button)findViewById(R.id.hideAdmobButton);
			if(button != null) {
				button.setEnabled(hideAdmobButtonEnabled);
				// With a time of 7 and a cost of 100, this reads "Hide ads for 7 days for 100
				// points".
				button.setText("Hide ads for " + tapJoyUtil.ADMOB_HIDE_ALLOWED_TIME + " days for " + tapJoyUtil.POINTS_TO_HIDE_ADMOB + " points");					
			}
			
			setOnClickListenerToButton(R.id.hideAdmobButton, removeAdsButtonListener);
		}
	};
	
	View.OnClickListener getMorePointsButtonListener = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			post.postShowTapJoyOffersFromAndroid();
			
			showOffers();
		}
	};
	
	View.OnClickListener showSpecialOfferButtonListener = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			post.postShowTapJoySpecialOfferFromAndroid();
			
			showSpecialOffers();
		}
	};
	
	View.OnClickListener removeAdsButtonListener = new View.OnClickListener() { 
		@Override
		public void onClick(View v) {
			tapJoyUtil.buyHideAdmob();
		}
	};
	
	View.OnClickListener removeTapJoyButtonListener = new View.OnClickListener() { 
		@Override
		public void onClick(View v) {
			tapJoyUtil.buyHideTapJoy();
		}
	};
	
	/**
	 * true means the game starts adventure level selection once the tutorial question is settled.
	 */
	View.OnClickListener showAdventureListener = new View.OnClickListener() { 
		@Override
		public void onClick(View v) {
			showAlertAboutTutorial(true);
		}
	};
	
	/**
	 * false means survival level selection.
	 */
	View.OnClickListener showSurvivalListener = new View.OnClickListener() { 
		@Override
		public void onClick(View v) {
			showAlertAboutTutorial(false);
		}
	};
	
	/**
	 * Opens the contact sub-menu under Help and wires its list. If the sub-menu was toggled shut,
	 * the list is null and nothing is wired.
	 */
	View.OnClickListener showContactList = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			loadSubMenu(HELP_CONTACT_MENU, R.layout.contact_sub_menu);
			
			ListView list = (ListView)findViewById(R.id.contactListView);
			if(list != null) {
				final ContactAdapter adapter = new ContactAdapter(MainActivity.this);
			    list.setAdapter(adapter);
			    
			    // The cache color hint follows the transparent scrolling setting so list scrolling
			    // matches the chosen background.
			    if(V.transparentScrolling) {
			    	list.setCacheColorHint(getResources().getColor(R.color.listViewHintColorTransparent));
			    }
			    else {
			    	list.setCacheColorHint(getResources().getColor(R.color.listViewHintColorOpaque));
			    }			    
			    
			    list.setOnItemClickListener((new AdapterView.OnItemClickListener() {
			        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			        	
			        	Intent i = new Intent(android.content.Intent.ACTION_SEND);
			        	   i.setType("plain/text");
			        	   
			        	   // The position indexes the parallel arrays contactMails and
			        	   // contactTitles, so both must match the adapter's item order and count.
			        	   i.putExtra(android.content.Intent.EXTRA_EMAIL,  new String[]{getResources().getStringArray(R.array.contactMails)[position]});			        	   
			        	   i.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getStringArray(R.array.contactTitles)[position]);
			        	   i.putExtra(android.content.Intent.EXTRA_TEXT, "");			        	   
			        	   startActivity(Intent.createChooser(i, "Send mail..."));				        	
			        }
			    }));			    
			}
		}
	};		
	
	/**
	 * Opens the credits sub-menu; each row opens the matching creditsLinks entry in a browser.
	 */
	View.OnClickListener showCreditsList = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			loadSubMenu(HELP_CREDITS_MENU, R.layout.credits_sub_menu);
			
			ListView list = (ListView)findViewById(R.id.creditsListView);
			if(list != null) { 
				final CreditsAdapter adapter = new CreditsAdapter(MainActivity.this);
			    list.setAdapter(adapter);
			    
			    if(V.transparentScrolling) {
			    	list.setCacheColorHint(getResources().getColor(R.color.listViewHintColorTransparent));
			    }
			    else {
			    	list.setCacheColorHint(getResources().getColor(R.color.listViewHintColorOpaque));			    	
			    }
			    
			    list.setOnItemClickListener((new AdapterView.OnItemClickListener() {
			        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			        	
			        	// The position must have an entry in creditsLinks, otherwise the array
			        	// access throws.
			        	String link = getResources().getStringArray(R.array.creditsLinks)[position];			        	
			        	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			        	startActivity(browserIntent);			        	
			        }
			    }));			    
			}
		}
	};
	
	View.OnClickListener showGraphicSettings = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			post.postGraphicSettingsVisited();
			loadSubMenu(SETTINGS_GRAPHIC_MENU, R.layout.graphic_settings_sub_menu);							
						
			// The box is checked before its listener is attached, so showing the stored value does
			// not save again.
			setOnCheckedChangeListenerToCheckBox(R.id.transparentScrollingCheckBox, transparentScrollingCheckBoxChangeState, V.transparentScrolling);
		}
	};
	
	View.OnClickListener showGameSettings = new View.OnClickListener() {    		
		@Override
		public void onClick(View v) {
			post.postGameSettingsVisited();
			
			loadSubMenu(SETTINGS_GAME_MENU, R.layout.game_settings_sub_menu);
			
			setOnCheckedChangeListenerToCheckBox(R.id.fastFromStartCheckBox, fasterCheckBoxChangeState, V.fastFromStartEnabled);			
		}
	};
	
	View.OnClickListener showSoundsSettings = new View.OnClickListener() { 
		@Override
		public void onClick(View v) {
			post.postSoundsSettingsVisited();
			
			loadSubMenu(SETTINGS_SOUNDS_MENU, R.layout.sounds_settings_sub_menu);
			
			setOnCheckedChangeListenerToCheckBox(R.id.soundsCheckBox, soundsCheckBoxChangeState, V.Sounds.soundsEnabled);			
			setOnCheckedChangeListenerToCheckBox(R.id.musicCheckBox, musicCheckBoxChangeState, V.Sounds.musicEnabled);						
			
			SeekBar seek = (SeekBar)findViewById(R.id.musicSeekBar);			
			if(seek != null) {
				// Maps the 0..1 level onto a 0..100 bar, e.g. 0.35 gives 35; onProgressChanged
				// divides by getMax to reverse this.
				seek.setProgress((int) (V.Sounds.musicLevel * 100));
				seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {   
					// Letting go at zero turns music off. Unchecking the box also fires
					// musicCheckBoxChangeState, which saves and pauses again, and the final save
					// stores the level.
					public void onStopTrackingTouch(SeekBar seekBar) {   
						if(seekBar.getProgress() == 0) {
							if(V.Sounds.music != null && V.assetsLoadedInRender) {
				        		try {
				        			V.Sounds.music.pause();
				        		} catch (Exception e) {}
				        	}   
							V.Sounds.musicEnabled = false;
							((CheckBox) findViewById(R.id.musicCheckBox)).setChecked(false);   
						}   
						Settings.save();
					}   

					// Touching the bar turns music on, so dragging up from zero is enough to hear
					// it.
					public void onStartTrackingTouch(SeekBar seekBar) { 
						if(V.Sounds.music != null && V.assetsLoadedInRender) {
							try {
			        			if(!V.Sounds.music.isPlaying()) {
			        				V.Sounds.music.play();
			        			}
			        		} catch (Exception e) {}
			        	}   
						V.Sounds.musicEnabled = true;
						((CheckBox) findViewById(R.id.musicCheckBox)).setChecked(true);							
					}   

					// Applies the volume live while dragging; it is only persisted when the drag
					// ends.
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {   
						float currentProgress = (float)progress / (float)seekBar.getMax();						
						
						if(V.Sounds.music != null && V.assetsLoadedInRender) {
							try {
	        					V.Sounds.music.setVolume(currentProgress);
	        				} catch (Exception e) {}
	        			}         						
						
						V.Sounds.musicLevel = currentProgress;
					}   
				});
			}
			
			seek = (SeekBar)findViewById(R.id.soundsSeekBar);
			
			if(seek != null) {
				// Same 0..1 to 0..100 mapping as the music bar.
				seek.setProgress((int)(V.Sounds.soundsLevel * 100));
				seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {   
					
					
					public void onStopTrackingTouch(SeekBar seekBar) {   
						// A zero level disables sounds, and the box is unchecked to match.
						if(seekBar.getProgress() == 0) {
							V.Sounds.soundsEnabled = false;
							((CheckBox) findViewById(R.id.soundsCheckBox)).setChecked(false);   
						}
						else { /* play a sample click at the chosen level */
							if(V.Sounds.clickSound != null) V.Sounds.clickSound.play(V.Sounds.soundsLevel);
						}
						Settings.save();
					}   

					
					// Touching the bar re-enables sounds; checking the box fires its listener,
					// which plays a click.
					public void onStartTrackingTouch(SeekBar seekBar) {							
						V.Sounds.soundsEnabled = true;						
						((CheckBox) findViewById(R.id.soundsCheckBox)).setChecked(true);
					}   

					// Only stores the level; onStopTrackingTouch saves it and plays the sample.
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {   
						float currentProgress = (float)progress / (float)seekBar.getMax();						
						
						V.Sounds.soundsLevel = currentProgress;
					}   
				});
			}
		}
	};        		
	
	boolean mainGdxHighPriority = true;
		
	View.OnClickListener showHelpGalleryListener = new View.OnClickListener() { 
		@Override
		public void onClick(View v) {
			showHelpGallery();
		}
	};
	
	/**
	 * Plays a click at the current level as feedback when sounds are switched on.
	 */
	CompoundButton.OnCheckedChangeListener soundsCheckBoxChangeState = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			V.Sounds.soundsEnabled = isChecked;
			Settings.save();
			
			if(V.Sounds.soundsEnabled && V.Sounds.clickSound != null) {
				V.Sounds.clickSound.play(V.Sounds.soundsLevel);
			}
		}
	};
	
	/**
	 * The music object is only touched once render has loaded assets; before that, only the flag
	 * changes and is saved.
	 */
	CompoundButton.OnCheckedChangeListener musicCheckBoxChangeState = new CompoundButton.OnCheckedChangeListener() {		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			V.Sounds.musicEnabled = isChecked;
			Settings.save();
			
			if(V.assetsLoadedInRender) {
				if(V.Sounds.musicEnabled) {
					V.Sounds.music.play();
				}
		    	else {
		    		V.Sounds.music.pause();
		    	}
	    	}
		}
	};
	
	CompoundButton.OnCheckedChangeListener cloudsCheckBoxChangeState = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			V.cloudsEnabled = isChecked;
			Settings.save();
		}
	};
	
	CompoundButton.OnCheckedChangeListener fasterCheckBoxChangeState = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {			
			V.fastFromStartEnabled = isChecked;
			Settings.save();
		}
	};
	
	CompoundButton.OnCheckedChangeListener transparentScrollingCheckBoxChangeState = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {			
			V.transparentScrolling = isChecked;	
			Settings.save();
		}
	};
		
		
	/**
	 * Asks about the tutorial while V.alertTutorialShowRemaining is above zero. "Yes" sets it to 0
	 * and opens the gallery without starting a level. "No" decrements it and starts the level, so
	 * a count of 3 asks three times before later starts skip the dialog.
	 */
	protected void showAlertAboutTutorial(final boolean showStartAdventureAfterTutorial) {
		// Stored in a field because the dialog callbacks run later and read it from there.
		alertTutorialWillStartAdventure = showStartAdventureAfterTutorial;
		
		if(V.alertTutorialShowRemaining <= 0) {
			if(alertTutorialWillStartAdventure) {
				mainGDX.AndroidStartChoosingAdventureLevel();
			}
			else if(!alertTutorialWillStartAdventure) {
				mainGDX.AndroidStartChoosingSurvivalLevel();
			}
			
			// Hiding mainLayout removes the native menu overlay while the game chooses a level.
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout); 
			layout.setVisibility(View.GONE);			
			return;
		}
				
        AlertDialog questionAlert = new AlertDialog.Builder(this).create(); 
        questionAlert.setTitle("Tutorial");          
        questionAlert.setMessage("Do you want to see tutorial? It is recomended for new players.");    
        questionAlert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
            	// Zero means the question is never asked again.
            	V.alertTutorialShowRemaining = 0;
                
            	Settings.save();   
            	
            	dialog.dismiss();        	        
            	
        		showHelpGallery();
        		
       }   
        }); 
        questionAlert.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) {   
            	
            	dialog.dismiss();            	
            	
            	// For example, 3 becomes 2; once it reaches 0, the branch above skips the dialog.
            	V.alertTutorialShowRemaining--;            			
                	
            	Settings.save();
            	
            	if(alertTutorialWillStartAdventure) {
    				mainGDX.AndroidStartChoosingAdventureLevel();
    			}
    			else if(!alertTutorialWillStartAdventure) {
    				mainGDX.AndroidStartChoosingSurvivalLevel();
    			}
            	
            	LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);            	
    			layout.setVisibility(View.GONE); 
            	
       }   
        }); 
               
        questionAlert.show();  
	}
	
	private boolean alertTutorialWillStartAdventure = true;
	
		
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        
        MiscAnd.Fullscreen(this);
        
        setContentView(R.layout.main);
        				
        // Reads the start time of the setup.
        long startTime = SystemClock.elapsedRealtime();
        
        gdxRequestHandler = new GdxRequestHandler(this);
        tapJoyCallbacks = new TapJoyCallbacks(this);
        
        // The game gets the request handler so it can send requests back to this activity.
        mainGDX = new MainGDX(gdxRequestHandler);                        	      
        
        // Returning a view instead of taking over the content lets the game sit inside
        // libgdxLayout beneath the native menus.
        View libgdxView = initializeForView(mainGDX, false);       
        ViewGroup libgdxLayout = (ViewGroup)findViewById(R.id.libgdxLayout); 
        
        // 1000 * 60 * 5 ms is five minutes.
        AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);        
        AdWhirlTargeting.setTestMode(false);
        
        
        pausableAdWhirlLayout = new PausableAdWhirlLayout(this,"YOUR_ADWHIRL_KEY");
                
        // The banner is limited to 320x52 density-independent pixels. At a density of 1.5 that
        // gives 480x78 px, which is also kept in V.AdMobValues.
        float density = this.getResources().getDisplayMetrics().density;        
        pausableAdWhirlLayout.setAdWhirlInterface(this);
        pausableAdWhirlLayout.setMaxWidth((int)(320 * density));
        pausableAdWhirlLayout.setMaxHeight((int)(52 * density));
        
        V.AdMobValues.tempHeight = (int)(52 * density);
        V.AdMobValues.tempWidth = (int)(320 * density);
        
        ViewGroup adLayout = (ViewGroup)findViewById(R.id.adLayout);
		// Inserted as the first child of each container.
		adLayout.addView(pausableAdWhirlLayout, 0);
        
        libgdxLayout.addView(libgdxView, 0); 
              	       	       
        // Only the top-level buttons are bound here; inner buttons are bound whenever their
        // layouts are inflated.
        setOnClickListenerToButton(R.id.startGameButton, showStartGame);
        setOnClickListenerToButton(R.id.settingsButton, showSettings);
        setOnClickListenerToButton(R.id.helpButton, showHelp);
        setOnClickListenerToButton(R.id.hideAdsButton, showRemoveAds);
        setOnClickListenerToButton(R.id.exitButton, exitTask);        
                
        post.postCreatedStart();
        
        // TapJoyUtil copies the ad state from V, so the settings are read first.
        Settings.load();
        tapJoyUtil = new TapJoyUtil(this);  
        
        tapJoyLayout = (LinearLayout) findViewById(R.id.tapJoyLayout);
        
        TapjoyLog.enableLogging(false);
        
        // Request Tap Connect from Tapjoy.
        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID","YOUR_TAPJOY_SECRET_KEY");
        
        // Set the Banner Ad size corresponding to the dimensions of the view.
        TapjoyConnect.getTapjoyConnectInstance().setBannerAdSize(TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50);
        
        // Get the tapjoy managed ad view.
        TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(tapJoyCallbacks);
        // Set the currency award listener
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(tapJoyCallbacks);
        // Update points
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapJoyCallbacks);
        
        // Runs after Tapjoy is connected and the points request is sent.
        tapJoyUtil.checkDates();
        
        TapjoyConnect.getTapjoyConnectInstance().setFeaturedAppDisplayCount(FEATURED_APP_DISPLAY_COUNT);  
                
        // Refreshes the banner once the Tapjoy setup above is done.
        pausableAdWhirlLayout.refreshBecauseOfTapJoy();

        News.showNews(this);
	}
	
	@Override
	public void onDestroy() {		
		super.onDestroy();
	}		
	
	/**
	 * Remembers the hide-ads button state across rebuilds of the remove-ads view.
	 */
	public boolean hideAdmobButtonEnabled = true;
	public boolean hideTapJoyButtonEnabled = true;
	
	public boolean hideAdmobButtonEnoughPoints = false;
	public boolean hideTapJoyButtonEnoughPoints = false;				
	
	/**
	 * Starts music if it is enabled and loaded, refreshes the ad dates and points, reports the
	 * resume and resumes the banner. It is called from onResume when focused, or from
	 * onWindowFocusChanged when focus returns, so it runs only when the user can actually see the
	 * screen.
	 */
	public void doActionOnResumeWithFocus() {
		if(V.Sounds.musicEnabled && V.assetsLoadedInRender) {
    		try {
    			V.Sounds.music.play();
    		} catch (Exception e) {}
    	}
		
		if(tapJoyUtil != null) tapJoyUtil.checkDates();
		
		// Update points
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapJoyCallbacks);
		
		if(post != null) post.postResumedStart();		
		
		if(pausableAdWhirlLayout != null) pausableAdWhirlLayout.onResume();				
	}
	
	@Override
	public void onResume() {		
		// If the window has no focus yet, the work is deferred until onWindowFocusChanged reports
		// focus.
		if(windowHasFocus) doActionOnResumeWithFocus();				
		
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// The catch also covers music not having been created yet.
		try {
			V.Sounds.music.pause();
		} catch (Exception e) {}
		
		post.postPauseProcessExit();		
		
		pausableAdWhirlLayout.onPause();
		
		super.onPause();
	}		
	
	/**
	 * Losing focus pauses the game. Going from unfocused to focused runs the deferred resume work,
	 * and the new state is stored for the next call.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(!hasFocus && V.pause != null) V.pause.turnOnPauseBecauseOfLostFocus();
		if(windowHasFocus == false && hasFocus == true) {
			doActionOnResumeWithFocus();
		}
				
		windowHasFocus = hasFocus;
	};	
	
	/**
	 * Back closes the sub-menu first, then the menu, and only reaches the default handling when
	 * neither is open. With Settings and Sounds open, three presses close Sounds, then Settings,
	 * and then go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(activeMenu == NO_MENU && activeSubMenu == NO_SUB_MENU) {
				consumed = super.onKeyDown(keyCode, event);
			}
			else {				
				consumed = true;
				
				if(activeSubMenu != NO_SUB_MENU) {
					unloadSubMenu();
				}
				else if(activeMenu != NO_MENU){
					unloadMenu();					
				}				
			}
		}
		else {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}	
	
	
	public void showOffers() {
		   TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}
	
	/**
	 * The featured app is requested asynchronously; its result goes to tapJoyCallbacks.
	 */
	public void showSpecialOffers(){
		   TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp(tapJoyCallbacks);
	}
	
	public void showHelpGallery() {
		Intent i = new Intent(MainActivity.this, HelpGalleryActivity.class);		
		startActivity(i);
	}
	
	/**
	 * Updates the label only while the remove-ads sub-menu is showing, so it can be called at any
	 * time.
	 */
	public void updatePointsInRemoveAdsView() {
		if(activeSubMenu == REMOVE_ADS_SUB_MENU) {
			TextView textView = (TextView)findViewById(R.id.points);
			if(textView != null) {
				textView.setText("Your points: " + tapJoyUtil.pointsTotal);
			}
		}
	}		

	/**
	 * NO_MENU closes both the menu and any sub-menu.
	 */
	private void unloadMenu() {
		loadMenu(NO_MENU, -1);
	}	       
	
	/**
	 * Toggles a menu: selecting the open menu closes it. Both containers are always cleared first,
	 * so opening any menu also closes every sub-menu. The layout id is only used when a menu is
	 * opened, which is why unloadMenu can pass -1.
	 */
	private void loadMenu(int targetMenuName, int layoutIdStart) {
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout2);
		LinearLayout layout2 = (LinearLayout)findViewById(R.id.linearLayout3);
		
		layout.removeAllViews();
		layout2.removeAllViews();
		
		if(activeMenu == targetMenuName || targetMenuName == NO_MENU) {	
			activeMenu = NO_MENU;
			activeSubMenu = NO_SUB_MENU;
			
			layout.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
			
			return;
		}
						
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = inflater.inflate(layoutIdStart, null);    
		layout.addView(v,0);
		
		activeMenu = targetMenuName;
		
		layout.setVisibility(View.VISIBLE);
		activeSubMenu = NO_SUB_MENU;
		layout2.setVisibility(View.GONE);
	}
	
	private void unloadSubMenu() {
		loadSubMenu(NO_SUB_MENU, -1);
	}
	
	/**
	 * Toggles a sub-menu under the current menu. Only linearLayout3 is cleared, so the parent menu
	 * stays open.
	 */
	private void loadSubMenu(int targetMenuName, int layoutIdStart) {
		LinearLayout layout2 = (LinearLayout)findViewById(R.id.linearLayout3);
		
		layout2.removeAllViews();
		
		if(activeSubMenu == targetMenuName || targetMenuName == NO_SUB_MENU) {	
			activeSubMenu = NO_SUB_MENU;			
			
			layout2.setVisibility(View.GONE);
			
			return;
		}
						
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = inflater.inflate(layoutIdStart, null);    
		layout2.addView(v,0);
		
		activeSubMenu = targetMenuName;
		
		layout2.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Closes any top-level menu, then toggles the sub-menu on its own, as used by the start and
	 * remove-ads screens.
	 */
	private void loadOnlySubMenu(int targetMenuName, int layoutIdStart) {
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout2);
		LinearLayout layout2 = (LinearLayout)findViewById(R.id.linearLayout3);
		
		layout.removeAllViews();
		activeMenu = NO_MENU;
		layout.setVisibility(View.GONE);
		
		layout2.removeAllViews();
		
		if(activeSubMenu == targetMenuName || targetMenuName == NO_SUB_MENU) {	
			activeSubMenu = NO_SUB_MENU;
			
			layout2.setVisibility(View.GONE);
			
			return;
		}
						
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = inflater.inflate(layoutIdStart, null);    
		layout2.addView(v,0);
		
		activeSubMenu = targetMenuName;
		
		layout2.setVisibility(View.VISIBLE);
	}	
	
	
	/**
	 * Skips ids that are not currently inflated, so binding for a closed layout is a no-op.
	 */
	private void setOnClickListenerToButton(int buttonId, View.OnClickListener buttonListener) {
		Button button = (Button)findViewById(buttonId);
		
		if(button != null) {
			button.setOnClickListener(buttonListener);
		}
	}	
	
	/**
	 * Sets the value before attaching the listener, so the initial state does not trigger the
	 * listener.
	 */
	protected void setOnCheckedChangeListenerToCheckBox(int checkBoxId, CompoundButton.OnCheckedChangeListener changeStateListener, boolean valueToSet) {
		CheckBox checkBox = (CheckBox)findViewById(checkBoxId);		
		if(checkBox != null) {
			checkBox.setChecked(valueToSet);
			checkBox.setOnCheckedChangeListener(changeStateListener);   				
		}
	} 
	
	@Override
	public void adWhirlGeneric() {
	}
			
	/**
	 * Stores the state for the next time the remove-ads view is rebuilt, and applies it to the
	 * button if that view is showing now.
	 */
	public void setEnabledButtonsInRemoveAds(boolean enabled) {
		hideAdmobButtonEnabled = enabled;
		Button button = (Button)findViewById(R.id.hideAdmobButton);
		if(button != null) {
			button.setEnabled(enabled);
		}
	}
	
}

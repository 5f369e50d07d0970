package com.sylelor.airport;

public final class R {
    public static final class array {
        public static final int contactDescriptions=0x7f060002;
        public static final int contactMails=0x7f060001;
        public static final int contactTitles=0x7f060000;
        public static final int creditsAuthors=0x7f060004;
        public static final int creditsDescriptions=0x7f060005;
        public static final int creditsLinks=0x7f060006;
        public static final int creditsTitles=0x7f060003;
        public static final int upgradeDescriptions=0x7f06000c;
        public static final int upgradeDurationsTypes=0x7f060009;
        public static final int upgradeDurationsValues=0x7f06000a;
        public static final int upgradeIcons=0x7f060007;
        public static final int upgradeManaCosts=0x7f06000b;
        public static final int upgradeTitles=0x7f060008;
        public static final int upgradeUpgradeCost=0x7f06000d;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int listViewHintColorOpaque=0x7f050001;
        public static final int listViewHintColorTransparent=0x7f050002;
        public static final int menuBackgroundColor=0x7f050000;
    }
    public static final class drawable {
        public static final int doprowadzone_samoloty_3=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int icon_tmp=0x7f020002;
        public static final int objasnienia_planszy_4=0x7f020003;
        public static final int podswietlanie_lotnisk_1=0x7f020004;
        public static final int skille_objasnienia_ikon_5=0x7f020005;
        public static final int skille_objasnienia_stanow_ikon_6=0x7f020006;
        public static final int skille_tutorial_7=0x7f020007;
        public static final int skille_tutorial_8=0x7f020008;
        public static final int skille_tutorial_9=0x7f020009;
        public static final int typy_samolotow_2=0x7f02000a;
    }
    public static final class id {
        public static final int adLayout=0x7f070018;
        public static final int adventureButton=0x7f070025;
        public static final int adventureDescriptionTextView=0x7f070026;
        public static final int button1=0x7f07000c;
        public static final int button2=0x7f07000d;
        public static final int contactButton=0x7f070007;
        public static final int contactListView=0x7f070000;
        public static final int creditsButton=0x7f070008;
        public static final int creditsListView=0x7f070001;
        public static final int exitButton=0x7f070015;
        public static final int fastFromStartCheckBox=0x7f070003;
        public static final int gallery=0x7f070002;
        public static final int gameButton=0x7f070020;
        public static final int getMorePointsButton=0x7f07001c;
        public static final int graphicButton=0x7f07001f;
        public static final int helpButton=0x7f070014;
        public static final int helpGalleryButton=0x7f070006;
        public static final int hideAdmobButton=0x7f07001a;
        public static final int hideAdsButton=0x7f070013;
        public static final int libgdxLayout=0x7f07000e;
        public static final int linearLayout1=0x7f07000b;
        public static final int linearLayout2=0x7f070016;
        public static final int linearLayout3=0x7f070017;
        public static final int mainLayout=0x7f07000f;
        public static final int musicCheckBox=0x7f070023;
        public static final int musicSeekBar=0x7f070024;
        public static final int points=0x7f07001b;
        public static final int scrollView1=0x7f070010;
        public static final int settingsButton=0x7f070012;
        public static final int showSpecialOfferButton=0x7f07001d;
        public static final int soundsButton=0x7f07001e;
        public static final int soundsCheckBox=0x7f070021;
        public static final int soundsSeekBar=0x7f070022;
        public static final int startGameButton=0x7f070011;
        public static final int startGameMenuLinearLayout=0x7f070005;
        public static final int survivalButton=0x7f070027;
        public static final int survivalDescriptionTextView=0x7f070028;
        public static final int tableLayout1=0x7f070009;
        public static final int tableRow2=0x7f07000a;
        public static final int tapJoyLayout=0x7f070019;
        public static final int transparentScrollingCheckBox=0x7f070004;
        public static final int upgradesListView=0x7f070029;
    }
    public static final class layout {
        public static final int contact_sub_menu=0x7f030000;
        public static final int credits_sub_menu=0x7f030001;
        public static final int gallery=0x7f030002;
        public static final int game_settings_sub_menu=0x7f030003;
        public static final int graphic_settings_sub_menu=0x7f030004;
        public static final int help_menu=0x7f030005;
        public static final int list_item_adventure=0x7f030006;
        public static final int list_item_contact=0x7f030007;
        public static final int list_item_credits=0x7f030008;
        public static final int list_item_upgrade=0x7f030009;
        public static final int list_item_upgrade1=0x7f03000a;
        public static final int list_item_upgrade2=0x7f03000b;
        public static final int main=0x7f03000c;
        public static final int remove_ads_sub_menu=0x7f03000d;
        public static final int settings_menu=0x7f03000e;
        public static final int sounds_settings_sub_menu=0x7f03000f;
        public static final int start_game_sub_menu=0x7f030010;
        public static final int upgrades_menu=0x7f030011;
    }
    public static final class string {
        public static final int MP=0x7f04001b;
        public static final int NA=0x7f04001d;
        public static final int adventureButton=0x7f040007;
        public static final int adventureDescription=0x7f040008;
        public static final int app_description=0x7f040001;
        public static final int app_name=0x7f040000;
        public static final int cloudsCheckBox=0x7f040013;
        public static final int contactButton=0x7f04000f;
        public static final int count=0x7f040018;
        public static final int creditsButton=0x7f040010;
        public static final int duration=0x7f040016;
        public static final int exitButton=0x7f040006;
        public static final int fastFromStartCheckBox=0x7f040014;
        public static final int gameButton=0x7f04000d;
        public static final int gold=0x7f04001c;
        public static final int graphicButton=0x7f04000c;
        public static final int helpButton=0x7f04000e;
        public static final int helpGalleryButton=0x7f040005;
        public static final int hideAdsButton=0x7f040004;
        public static final int imageSrc=0x7f04001e;
        public static final int manaCost=0x7f04001a;
        public static final int musicCheckBox=0x7f040012;
        public static final int second=0x7f040017;
        public static final int settingsButton=0x7f040003;
        public static final int soundsButton=0x7f04000b;
        public static final int soundsCheckBox=0x7f040011;
        public static final int startGameButton=0x7f040002;
        public static final int survivalButton=0x7f040009;
        public static final int survivalDescription=0x7f04000a;
        public static final int transparentScrollingCheckBox=0x7f040015;
        public static final int upgradeCost=0x7f040019;
    }
    public static final class styleable {
        public static final int HelpGallery_android_galleryItemBackground=0;
        public static final int[] HelpGallery={
            0x0101004c
        };
    }
}

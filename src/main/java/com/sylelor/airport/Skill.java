/*
 * Builds, lays out, draws and handles touches for one skill card with up to three attributes
 * (duration, energy cost and a passive value), each showing its value and level plus the change
 * and gold price of an upgrade or downgrade. newGeneralSkill fills a compact entry and
 * newDetailedSkill a full card with buttons. Each stores the data, sets the mode, runs
 * refreshLayout and then allows rendering. refreshLayout stores every element's offset from the
 * card origin, and setX and setY add those offsets to the card position. In general mode, a tap
 * inside the card opens the upgrades screen's detailed list at a stored index.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Skill implements IPackageItem
{
    /**
     * Toast messages. Of these, this class shows only SKILL_DISABLED_MESSAGE, from touchUp when a
     * disabled general entry is tapped.
     */
    public static final String SKILL_UPGRADE_IMPOSSIBLE_NOT_ENOUGH_GOLD_MESSAGE = "You don't have enough gold to buy upgrade.";
    public static final String SKILL_DOWNGRADE_IMPOSSIBLE_LAST_LIFE_MESSAGE = "You have only one life left! You can't downgrade this skill because you will die then!";
    public static final String SKILL_USE_IMPOSSIBLE_NOT_ENOUGH_MANA_MESSAGE = "You don't have enough energy to use this skill on these aircrafts!";
    public static final String SKILL_DISABLED_MESSAGE = "This skill isn't enabled yet.";
    public static final String NEW_UPGRADES_AVAILABLE_MESSAGE = "You can buy new upgrade now!";
    /**
     * Scratch vector shared by every instance for unprojecting touch coordinates. It stays null
     * until initStatics runs, so the touch handlers depend on that call coming first.
     */
    private static Vector3 vector;
    public String title;
    public String description;
    /**
     * Duration attribute: current value and level, highest level, the values it would take after
     * an upgrade or downgrade with their gold prices, and two enable flags that this class only
     * stores. The layout shows differences rather than targets: value 5.0 with upgrade value 6.5
     * displays +1.5 s.
     */
    public float durationValue;
    public int durationLevel;
    public int durationMaxLevel;
    public float durationUpgradeValue;
    public float durationDowngradeValue;
    public float durationUpgradeCost;
    public float durationDowngradeCost;
    public boolean durationUpgradeEnabled;
    public boolean durationDowngradeEnabled;
    /**
     * Energy cost attribute, with the same shape as duration. The values are floats, but the texts
     * show them truncated to int.
     */
    public float manaCostValue;
    public int manaCostLevel;
    public int manaCostMaxLevel;
    public float manaCostUpgradeValue;
    public float manaCostDowngradeValue;
    public float manaCostUpgradeCost;
    public float manaCostDowngradeCost;
    public boolean manaCostUpgradeEnabled;
    public boolean manaCostDowngradeEnabled;
    /**
     * Passive attribute, with the same shape again. passiveValueUnit is printed after the value
     * and after each difference.
     */
    public float passiveValue;
    public int passiveLevel;
    public int passiveMaxLevel;
    public float passiveUpgradeValue;
    public float passiveDowngradeValue;
    public float passiveUpgradeCost;
    public float passiveDowngradeCost;
    public boolean passiveUpgradeEnabled;
    public boolean passiveDowngradeEnabled;
    public String passiveValueUnit;
    /**
     * Upgrade and downgrade buttons per attribute. Any of them may be null, and the render, touch
     * and visibility loops skip nulls. setX and setY test only each upgrade button, so a non-null
     * upgrade button must come with a non-null downgrade partner.
     */
    public MyButton durationUpgradeButton;
    public MyButton durationDowngradeButton;
    public MyButton manaCostUpgradeButton;
    public MyButton manaCostDowngradeButton;
    public MyButton passiveUpgradeButton;
    public MyButton passiveDowngradeButton;
    /**
     * When false, the card is drawn dimmed with the overlay on top, and tapping a general entry
     * also shows a toast.
     */
    public boolean enabled;
    /**
     * Card area in world units. refreshLayout resets its size for the current mode, and its x and
     * y are the origin that all stored offsets are added to.
     */
    public final Rectangle boundingRectangle;
    /**
     * Overlay drawn last over a disabled card, using DISABLED_REGION. refreshLayout sizes it to
     * the whole card and tints it black at 0.2 alpha in detailed mode and 0.7 in general mode.
     */
    public final MySprite disabledSprite;
    public final MySprite backgroundSprite;
    public final MySprite iconSprite;
    /**
     * Per-element offsets from the bounding rectangle's origin, written by refreshLayout and added
     * to the card position in setX and setY. They start as copies of V.VECTOR2_NaN until layout
     * runs. Sprite and button offsets are middle points; text offsets are the text's own x and y.
     */
    public Vector2 disabledVector;
    public Vector2 backgroundVector;
    public Vector2 iconVector;
    public Vector2 titleTextVector;
    public Vector2 descriptionTextVector;
    public Vector2 durationTextVector;
    public Vector2 durationUpgradeTextVector;
    public Vector2 durationDowngradeTextVector;
    public Vector2 durationUpgradeButtonVector;
    public Vector2 durationDowngradeButtonVector;
    public Vector2 manaCostTextVector;
    public Vector2 manaCostUpgradeTextVector;
    public Vector2 manaCostDowngradeTextVector;
    public Vector2 manaCostUpgradeButtonVector;
    public Vector2 manaCostDowngradeButtonVector;
    public Vector2 passiveTextVector;
    public Vector2 passiveUpgradeTextVector;
    public Vector2 passiveDowngradeTextVector;
    public Vector2 passiveUpgradeButtonVector;
    public Vector2 passiveDowngradeButtonVector;
    /**
     * Two fonts shared by all text items, both tinted the same colour in the constructor. The
     * title font differs only in the size argument passed to Misc.getBestFontSize.
     */
    private final MyBitmapFont fontTitle;
    private final MyBitmapFont fontNormalText;
    /**
     * Text items built once and refilled by refreshLayout. Only the upgrade and downgrade texts
     * get their visible flag set, and only in detailed mode.
     */
    public final MyText titleText;
    public final MyText descriptionText;
    public final MyText durationText;
    public final MyText durationUpgradeText;
    public final MyText durationDowngradeText;
    public final MyText manaCostText;
    public final MyText manaCostUpgradeText;
    public final MyText manaCostDowngradeText;
    public final MyText passiveText;
    public final MyText passiveUpgradeText;
    public final MyText passiveDowngradeText;
    /**
     * Holds the buttons in fixed order: duration up and down, energy up and down, passive up and
     * down. Each new* call clears and refills it, null entries included, so it always holds six
     * entries after either call.
     */
    Array<MyButton> buttons;
    /**
     * Which of the three attributes are laid out and drawn. All are off until a new* call sets
     * them.
     */
    public boolean durationEnabled;
    public boolean manaCostEnabled;
    public boolean passiveEnabled;
    private static final float SKILL_DETAILED_WIDTH = 1.0F;
    private static final float SKILL_DETAILED_HEIGHT = 0.7F;
    private static final float SKILL_GENERAL_WIDTH = 0.75F;
    private static final float SKILL_GENERAL_HEIGHT = 0.2F;
    /**
     * Layout fractions: left and top padding, the gap around each attribute, and the gap from an
     * attribute line to its button row. Each is multiplied by the card width or height. A detailed
     * card is 2.0 by 1.4, so the attribute gap there is 0.05 * 1.4 = 0.07.
     */
    private static final float SKILL_LEFT_PADDING = 0.02F;
    private static final float SKILL_TOP_PADDING = 0.02F;
    private static final float ATTRIBUTE_VERTICAL_DISTANCE = 0.05F;
    private static final float TEXT_BUTTONS_DISTANCE = 0.1F;
    /**
     * Formats are filled using V.TEXT_LOCALE_SETTINGS. Duration 5.0 at level 2 gives Duration: 5.0
     * s (2 level), with that locale's decimal mark. The %+ forms always print a sign, so a
     * downgrade from 5.0 to 4.0 costing 30 gold reads -1.0 s [30 G]. The energy form has no forced
     * sign and shows a plain number.
     */
    private static final String DURATION_INFO_FORMAT = "Duration: %1$.1f s (%2$d level)";
    private static final String MANA_COST_INFO_FORMAT = "Energy cost: %1$d E (%2$d level)";
    private static final String PASSIVE_VALUE_INT_INFO_FORMAT = "Value: %1$d %2$s (%3$d level)";
    private static final String UPGRADE_DOWNGRADE_PASSIVE_INT_VALUE_INFO_FORMAT = "%1$+d %2$s [%3$d G]";
    private static final String UPGRADE_DOWNGRADE_MANA_COST_INFO_FORMAT = "%1$d E [%2$d G]";
    private static final String UPGRADE_DOWNGRADE_FLOAT_INFO_FORMAT = "%1$+.1f s [%2$d G]";
    /**
     * Read once from Sidebar.selectionRegion in the constructor, so a later change to that static
     * does not reach an existing card.
     */
    private final TextureRegion DISABLED_REGION;
    /**
     * Touch pointer of a pending tap on a general entry, or -1 when none is pending. touchDown
     * sets it; a drag inside the card or hiding the card clears it.
     */
    private int pointer;
    /**
     * Values for mode. MODE_GENERAL is the compact list entry and MODE_DETAILED is the full card
     * with buttons.
     */
    public static final int MODE_GENERAL = 0;
    public static final int MODE_DETAILED = 1;
    @Deprecated
    public boolean renderInPackage;
    /**
     * Selects both the layout branch and the render branch. Only general mode reacts to taps on
     * the card body itself.
     */
    private int mode;
    /**
     * Index of this skill's page in the upgrades screen's detailed scroller. Only newGeneralSkill
     * sets it, and touchUp uses it.
     */
    private int detailedHorizontalScrollerItemIndex;
    /**
     * Gates drawing and all touch handling. It is false from construction until a new* call sets
     * it.
     */
    private boolean renderAllowed;

    /**
     * Creates the sprites, fonts, texts and offset vectors once. The card stays hidden, with no
     * content and no mode layout, until newGeneralSkill or newDetailedSkill is called.
     */
    public Skill()
    {
        DISABLED_REGION = Sidebar.selectionRegion;
        boundingRectangle = new Rectangle();
        disabledSprite = new MySprite();
        backgroundSprite = new MySprite();
        iconSprite = new MySprite();
        disabledVector = new Vector2(V.VECTOR2_NaN);
        backgroundVector = new Vector2(V.VECTOR2_NaN);
        iconVector = new Vector2(V.VECTOR2_NaN);
        titleTextVector = new Vector2(V.VECTOR2_NaN);
        descriptionTextVector = new Vector2(V.VECTOR2_NaN);
        durationTextVector = new Vector2(V.VECTOR2_NaN);
        durationUpgradeTextVector = new Vector2(V.VECTOR2_NaN);
        durationDowngradeTextVector = new Vector2(V.VECTOR2_NaN);
        durationUpgradeButtonVector = new Vector2(V.VECTOR2_NaN);
        durationDowngradeButtonVector = new Vector2(V.VECTOR2_NaN);
        manaCostTextVector = new Vector2(V.VECTOR2_NaN);
        manaCostUpgradeTextVector = new Vector2(V.VECTOR2_NaN);
        manaCostDowngradeTextVector = new Vector2(V.VECTOR2_NaN);
        manaCostUpgradeButtonVector = new Vector2(V.VECTOR2_NaN);
        manaCostDowngradeButtonVector = new Vector2(V.VECTOR2_NaN);
        passiveTextVector = new Vector2(V.VECTOR2_NaN);
        passiveUpgradeTextVector = new Vector2(V.VECTOR2_NaN);
        passiveDowngradeTextVector = new Vector2(V.VECTOR2_NaN);
        passiveUpgradeButtonVector = new Vector2(V.VECTOR2_NaN);
        passiveDowngradeButtonVector = new Vector2(V.VECTOR2_NaN);
        fontTitle = Misc.getBestFontSize(Misc.FONT_CALIBRI, 23, 480);
        fontTitle.setColor(1.0f, 1.0f, 0.8627451f, 1.0f);
        fontNormalText = Misc.getBestFontSize(Misc.FONT_CALIBRI, 20, 480);
        fontNormalText.setColor(1.0f, 1.0f, 0.8627451f, 1.0f);
        titleText = new MyText(fontTitle, V.batch);
        descriptionText = new MyText(fontNormalText, V.batch);
        durationText = new MyText(fontNormalText, V.batch);
        durationUpgradeText = new MyText(fontNormalText, V.batch);
        durationDowngradeText = new MyText(fontNormalText, V.batch);
        manaCostText = new MyText(fontNormalText, V.batch);
        manaCostUpgradeText = new MyText(fontNormalText, V.batch);
        manaCostDowngradeText = new MyText(fontNormalText, V.batch);
        passiveText = new MyText(fontNormalText, V.batch);
        passiveUpgradeText = new MyText(fontNormalText, V.batch);
        passiveDowngradeText = new MyText(fontNormalText, V.batch);
        // A capacity of 8 leaves room beyond the six buttons the new* methods add.
        buttons = new Array<MyButton>(8);
        durationEnabled = false;
        manaCostEnabled = false;
        passiveEnabled = false;
        // -1 means no tap is in progress.
        pointer = -1;
        mode = MODE_GENERAL;
        renderAllowed = false;
    }

    /**
     * Must run before any touch handler, since those handlers write into the static vector.
     */
    public static void initStatics()
    {
        vector = new Vector3(V.VECTOR3_NaN);
    }

    /**
     * Hides or shows the card and every non-null button together. Hiding also drops any pending
     * tap, so a touch that began before hiding cannot open the detailed list after the card is
     * shown again.
     */
    @Override
    public void setRenderAllowed(final boolean renderAllowed)
    {
        if (!renderAllowed)
        {
            this.pointer = -1;
        }
        for (int i = 0; i < this.buttons.size; ++i)
        {
            if (this.buttons.get(i) != null)
            {
                this.buttons.get(i).setRenderAllowed(renderAllowed);
            }
        }
        this.renderAllowed = renderAllowed;
    }

    /**
     * Fills the card for the detailed view. Every enabled attribute needs non-null upgrade and
     * downgrade buttons, because refreshLayout reads their sprite widths. The buttons are appended
     * to buttons in fixed order and drawn by render. The detailed scroller index is left as it
     * was.
     */
    public void newDetailedSkill(final String title, final String description, final boolean enabled, final boolean durationEnabled, final float durationValue, final int durationLevel, final int durationMaxLevel, final boolean durationUpgradeEnabled, final boolean durationDowngradeEnabled, final float durationUpgradeCost, final float durationDowngradeCost, final float durationUpgradeValue, final float durationDowngradeValue, final MyButton durationUpgradeButton, final MyButton durationDowngradeButton, final boolean manaCostEnabled, final float manaCostValue, final int manaCostLevel, final int manaCostMaxLevel, final boolean manaCostUpgradeEnabled, final boolean manaCostDowngradeEnabled, final float manaCostUpgradeCost, final float manaCostDowngradeCost, final float manaCostUpgradeValue, final float manaCostDowngradeValue, final MyButton manaCostUpgradeButton, final MyButton manaCostDowngradeButton, final boolean passiveEnabled, final float passiveValue, final String passiveValueUnit, final int passiveLevel, final int passiveMaxLevel, final boolean passiveUpgradeEnabled, final boolean passiveDowngradeEnabled, final float passiveUpgradeCost, final float passiveDowngradeCost, final float passiveUpgradeValue, final float passiveDowngradeValue, final MyButton passiveUpgradeButton, final MyButton passiveDowngradeButton, final TextureRegion icon, final TextureRegion background)
    {
        // Preset here; refreshLayout then sets the same size again for this mode.
        this.boundingRectangle.set(0.0f, 0.0f, 2.0f, 1.4f);
        // Clearing first keeps the list at six entries when the same card is refilled.
        this.buttons.clear();
        this.enabled = enabled;
        this.title = title;
        this.description = description;
        this.durationEnabled = durationEnabled;
        this.durationValue = durationValue;
        this.durationLevel = durationLevel;
        this.durationMaxLevel = durationMaxLevel;
        this.durationUpgradeCost = durationUpgradeCost;
        this.durationDowngradeCost = durationDowngradeCost;
        this.durationUpgradeValue = durationUpgradeValue;
        this.durationDowngradeValue = durationDowngradeValue;
        this.buttons.add(this.durationUpgradeButton = durationUpgradeButton);
        this.buttons.add(this.durationDowngradeButton = durationDowngradeButton);
        this.durationUpgradeEnabled = durationUpgradeEnabled;
        this.durationDowngradeEnabled = durationDowngradeEnabled;
        this.manaCostEnabled = manaCostEnabled;
        this.manaCostValue = manaCostValue;
        this.manaCostLevel = manaCostLevel;
        this.manaCostMaxLevel = manaCostMaxLevel;
        this.manaCostUpgradeCost = manaCostUpgradeCost;
        this.manaCostDowngradeCost = manaCostDowngradeCost;
        this.manaCostUpgradeValue = manaCostUpgradeValue;
        this.manaCostDowngradeValue = manaCostDowngradeValue;
        this.buttons.add(this.manaCostUpgradeButton = manaCostUpgradeButton);
        this.buttons.add(this.manaCostDowngradeButton = manaCostDowngradeButton);
        this.manaCostUpgradeEnabled = manaCostUpgradeEnabled;
        this.manaCostDowngradeEnabled = manaCostDowngradeEnabled;
        this.passiveEnabled = passiveEnabled;
        this.passiveValue = passiveValue;
        this.passiveLevel = passiveLevel;
        this.passiveMaxLevel = passiveMaxLevel;
        this.passiveUpgradeCost = passiveUpgradeCost;
        this.passiveDowngradeCost = passiveDowngradeCost;
        this.passiveUpgradeValue = passiveUpgradeValue;
        this.passiveDowngradeValue = passiveDowngradeValue;
        this.buttons.add(this.passiveUpgradeButton = passiveUpgradeButton);
        this.buttons.add(this.passiveDowngradeButton = passiveDowngradeButton);
        this.passiveUpgradeEnabled = passiveUpgradeEnabled;
        this.passiveDowngradeEnabled = passiveDowngradeEnabled;
        this.passiveValueUnit = passiveValueUnit;
        this.disabledSprite.setRegion(this.DISABLED_REGION);
        this.backgroundSprite.setRegion(background);
        this.iconSprite.setRegion(icon);
        // The mode must be set before refreshLayout, which branches on it.
        this.mode = MODE_DETAILED;
        this.renderInPackage = true;
        this.refreshLayout();
        // Set only after every offset has been computed. It is assigned directly, so the buttons'
        // own render flags are left as they are.
        this.renderAllowed = true;
    }

    /**
     * Fills the card as a compact list entry, using the same data as newDetailedSkill plus the
     * index of the matching page in the detailed scroller, which a tap opens. In this mode
     * refreshLayout places only the icon, title and attribute lines, not the buttons or the
     * description.
     */
    public void newGeneralSkill(final String title, final String description, final boolean enabled, final boolean durationEnabled, final float durationValue, final int durationLevel, final int durationMaxLevel, final boolean durationUpgradeEnabled, final boolean durationDowngradeEnabled, final float durationUpgradeCost, final float durationDowngradeCost, final float durationUpgradeValue, final float durationDowngradeValue, final MyButton durationUpgradeButton, final MyButton durationDowngradeButton, final boolean manaCostEnabled, final float manaCostValue, final int manaCostLevel, final int manaCostMaxLevel, final boolean manaCostUpgradeEnabled, final boolean manaCostDowngradeEnabled, final float manaCostUpgradeCost, final float manaCostDowngradeCost, final float manaCostUpgradeValue, final float manaCostDowngradeValue, final MyButton manaCostUpgradeButton, final MyButton manaCostDowngradeButton, final boolean passiveEnabled, final float passiveValue, final String passiveValueUnit, final int passiveLevel, final int passiveMaxLevel, final boolean passiveUpgradeEnabled, final boolean passiveDowngradeEnabled, final float passiveUpgradeCost, final float passiveDowngradeCost, final float passiveUpgradeValue, final float passiveDowngradeValue, final MyButton passiveUpgradeButton, final MyButton passiveDowngradeButton, final TextureRegion icon, final TextureRegion background, final int detailedHorizontalScrollerItemIndex)
    {
        this.boundingRectangle.set(0.0f, 0.0f, 2.0f, 1.4f);
        this.buttons.clear();
        this.enabled = enabled;
        this.title = title;
        this.description = description;
        this.durationEnabled = durationEnabled;
        this.durationValue = durationValue;
        this.durationLevel = durationLevel;
        this.durationMaxLevel = durationMaxLevel;
        this.durationUpgradeCost = durationUpgradeCost;
        this.durationDowngradeCost = durationDowngradeCost;
        this.durationUpgradeValue = durationUpgradeValue;
        this.durationDowngradeValue = durationDowngradeValue;
        this.buttons.add(this.durationUpgradeButton = durationUpgradeButton);
        this.buttons.add(this.durationDowngradeButton = durationDowngradeButton);
        this.durationUpgradeEnabled = durationUpgradeEnabled;
        this.durationDowngradeEnabled = durationDowngradeEnabled;
        this.manaCostEnabled = manaCostEnabled;
        this.manaCostValue = manaCostValue;
        this.manaCostLevel = manaCostLevel;
        this.manaCostMaxLevel = manaCostMaxLevel;
        this.manaCostUpgradeCost = manaCostUpgradeCost;
        this.manaCostDowngradeCost = manaCostDowngradeCost;
        this.manaCostUpgradeValue = manaCostUpgradeValue;
        this.manaCostDowngradeValue = manaCostDowngradeValue;
        this.buttons.add(this.manaCostUpgradeButton = manaCostUpgradeButton);
        this.buttons.add(this.manaCostDowngradeButton = manaCostDowngradeButton);
        this.manaCostUpgradeEnabled = manaCostUpgradeEnabled;
        this.manaCostDowngradeEnabled = manaCostDowngradeEnabled;
        this.passiveEnabled = passiveEnabled;
        this.passiveValue = passiveValue;
        this.passiveLevel = passiveLevel;
        this.passiveMaxLevel = passiveMaxLevel;
        this.passiveUpgradeCost = passiveUpgradeCost;
        this.passiveDowngradeCost = passiveDowngradeCost;
        this.passiveUpgradeValue = passiveUpgradeValue;
        this.passiveDowngradeValue = passiveDowngradeValue;
        this.buttons.add(this.passiveUpgradeButton = passiveUpgradeButton);
        this.buttons.add(this.passiveDowngradeButton = passiveDowngradeButton);
        this.passiveUpgradeEnabled = passiveUpgradeEnabled;
        this.passiveDowngradeEnabled = passiveDowngradeEnabled;
        this.passiveValueUnit = passiveValueUnit;
        // Stored for touchUp, which passes it to switchToItem.
        this.detailedHorizontalScrollerItemIndex = detailedHorizontalScrollerItemIndex;
        this.disabledSprite.setRegion(this.DISABLED_REGION);
        this.backgroundSprite.setRegion(background);
        this.iconSprite.setRegion(icon);
        this.mode = MODE_GENERAL;
        this.renderInPackage = true;
        this.refreshLayout();
        this.renderAllowed = true;
    }

    /**
     * Sets the card size for the current mode, then computes every element's offset by walking a
     * cursor down from the top edge and subtracting padding and element heights. Texts are
     * refilled from the current fields before their heights feed the cursor. After changing any
     * value or level, call this again and then setPosition, because offsets reach the screen only
     * through setX and setY. A mode other than the two constants leaves everything unchanged.
     */
    public void refreshLayout()
    {
        if (this.mode == MODE_DETAILED)
        {
            this.boundingRectangle.set(0.0f, 0.0f, 2.0f, 1.4f);
            // Layout proceeds top-down; positions are relative to the bounding rectangle's origin.
            float nextCursorY = this.boundingRectangle.height;
            // Overlay and background cover the whole card. Their offsets are the card centre (1.0,
            // 0.7), since setX and setY place sprites by their middle.
            this.disabledSprite.setBounds(0.0f, 0.0f, this.boundingRectangle.width, this.boundingRectangle.height);
            this.disabledVector.set(this.boundingRectangle.width / 2.0f, this.boundingRectangle.height / 2.0f);
            this.disabledSprite.setColor(0.0f, 0.0f, 0.0f, 0.2f);
            this.backgroundSprite.setBounds(0.0f, 0.0f, this.boundingRectangle.width, this.boundingRectangle.height);
            this.backgroundVector.set(this.boundingRectangle.width / 2.0f, this.boundingRectangle.height / 2.0f);
            // The icon is a square one ninth of the card width: 2.0 / 9 = 0.222. With top padding
            // 0.02 * 1.4 = 0.028, the icon middle lands at 1.4 - 0.028 - 0.111 = 1.261. The cursor
            // then drops by the other half plus padding, to 1.122, for the title.
            this.iconSprite.setBounds(0.0f, 0.0f, this.boundingRectangle.width / 9.0f, this.boundingRectangle.width / 9.0f);
            nextCursorY -= SKILL_TOP_PADDING * this.boundingRectangle.height + this.iconSprite.getHeight() / 2.0f;
            this.iconVector.set(this.boundingRectangle.width / 2.0f, nextCursorY);
            nextCursorY -= this.iconSprite.getHeight() / 2.0f + SKILL_TOP_PADDING * this.boundingRectangle.height;
            this.titleText.setText(this.title);
            this.titleText.font = this.fontTitle;
            // The title is centred on the card's horizontal middle, x = 1.0.
            this.titleText.setCentered(true);
            this.titleTextVector.set(this.boundingRectangle.width / 2.0f, nextCursorY);
            nextCursorY -= this.titleText.height + SKILL_TOP_PADDING * this.boundingRectangle.height;
            // The description wraps at the full card width and starts 0.04 from the left edge
            // (0.02 * 2.0). An extra 0.014 gap (0.01 * 1.4) comes before it and a 0.042 gap (0.03
            // * 1.4) after it.
            this.descriptionText.setText(this.description);
            this.descriptionText.font = this.fontNormalText;
            this.descriptionText.setWrapped(true, this.boundingRectangle.width);
            nextCursorY -= 0.01f * this.boundingRectangle.height;
            this.descriptionTextVector.set(SKILL_LEFT_PADDING * this.boundingRectangle.width, nextCursorY);
            nextCursorY -= this.descriptionText.height;
            nextCursorY -= 0.03f * this.boundingRectangle.height;
            if (this.durationEnabled)
            {
                this.durationText.setText(String.format(V.TEXT_LOCALE_SETTINGS, DURATION_INFO_FORMAT, this.durationValue, this.durationLevel));
                // Upgrade and downgrade texts show the change from the current value, not the
                // target. With value 5.0 and upgrade value 6.5 costing 40 gold, this reads +1.5 s
                // [40 G]. Costs are truncated to int.
                this.durationUpgradeText.setText(String.format(V.TEXT_LOCALE_SETTINGS, UPGRADE_DOWNGRADE_FLOAT_INFO_FORMAT, this.durationUpgradeValue - this.durationValue, (int)this.durationUpgradeCost));
                // The upgrade text shows only below the max level, and the downgrade text only
                // above level 0. At level 0 of max 3, only the upgrade line is seen.
                this.durationUpgradeText.visible = (this.durationLevel < this.durationMaxLevel);
                this.durationDowngradeText.setText(String.format(V.TEXT_LOCALE_SETTINGS, UPGRADE_DOWNGRADE_FLOAT_INFO_FORMAT, this.durationDowngradeValue - this.durationValue, (int)this.durationDowngradeCost));
                this.durationDowngradeText.visible = (this.durationLevel > 0);
                // Each attribute block has a 0.07 gap, then the value line, then a drop of 0.14
                // plus that line's height to the button row, then a closing 0.07 gap.
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
                this.durationTextVector.set(SKILL_LEFT_PADDING * this.boundingRectangle.width, nextCursorY);
                nextCursorY -= TEXT_BUTTONS_DISTANCE * this.boundingRectangle.height + this.durationText.height;
                // The upgrade button's middle sits one button width from the left edge. Its text
                // starts one more button width to the right and is raised by half the text's
                // height. The downgrade pair repeats this half the card width (1.0) further right.
                this.durationUpgradeButtonVector.set(this.durationUpgradeButton.sprite.getWidth(), nextCursorY);
                this.durationUpgradeTextVector.set(this.durationUpgradeButtonVector.x + this.durationUpgradeButton.sprite.getWidth(), this.durationUpgradeButtonVector.y + this.durationUpgradeText.height / 2.0f);
                this.durationDowngradeButtonVector.set(this.durationUpgradeButtonVector.x + this.boundingRectangle.width / 2.0f, nextCursorY);
                this.durationDowngradeTextVector.set(this.durationDowngradeButtonVector.x + this.durationDowngradeButton.sprite.getWidth(), this.durationDowngradeButtonVector.y + this.durationDowngradeText.height / 2.0f);
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
            }
            if (this.manaCostEnabled)
            {
                // Energy values are cast to int, so a difference of 4.5 between upgrade value and
                // current value prints as 4, and -4.5 prints as -4.
                this.manaCostText.setText(String.format(V.TEXT_LOCALE_SETTINGS, MANA_COST_INFO_FORMAT, (int)this.manaCostValue, this.manaCostLevel));
                this.manaCostUpgradeText.setText(String.format(V.TEXT_LOCALE_SETTINGS, UPGRADE_DOWNGRADE_MANA_COST_INFO_FORMAT, (int)(this.manaCostUpgradeValue - this.manaCostValue), (int)this.manaCostUpgradeCost));
                this.manaCostUpgradeText.visible = (this.manaCostLevel < this.manaCostMaxLevel);
                this.manaCostDowngradeText.setText(String.format(V.TEXT_LOCALE_SETTINGS, UPGRADE_DOWNGRADE_MANA_COST_INFO_FORMAT, (int)(this.manaCostDowngradeValue - this.manaCostValue), (int)this.manaCostDowngradeCost));
                this.manaCostDowngradeText.visible = (this.manaCostLevel > 0);
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
                this.manaCostTextVector.set(SKILL_LEFT_PADDING * this.boundingRectangle.width, nextCursorY);
                nextCursorY -= TEXT_BUTTONS_DISTANCE * this.boundingRectangle.height + this.manaCostText.height;
                this.manaCostUpgradeButtonVector.set(this.manaCostUpgradeButton.sprite.getWidth(), nextCursorY);
                this.manaCostUpgradeTextVector.set(this.manaCostUpgradeButtonVector.x + this.manaCostUpgradeButton.sprite.getWidth(), this.manaCostUpgradeButtonVector.y + this.manaCostUpgradeText.height / 2.0f);
                this.manaCostDowngradeButtonVector.set(this.manaCostUpgradeButtonVector.x + this.boundingRectangle.width / 2.0f, nextCursorY);
                this.manaCostDowngradeTextVector.set(this.manaCostDowngradeButtonVector.x + this.manaCostDowngradeButton.sprite.getWidth(), this.manaCostDowngradeButtonVector.y + this.manaCostDowngradeText.height / 2.0f);
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
            }
            if (this.passiveEnabled)
            {
                // The passive value and its differences are also truncated to int, and the unit
                // string follows each number: a difference of 10 with unit % prints +10 %.
                this.passiveText.setText(String.format(V.TEXT_LOCALE_SETTINGS, PASSIVE_VALUE_INT_INFO_FORMAT, (int)this.passiveValue, this.passiveValueUnit, this.passiveLevel));
                this.passiveUpgradeText.setText(String.format(V.TEXT_LOCALE_SETTINGS, UPGRADE_DOWNGRADE_PASSIVE_INT_VALUE_INFO_FORMAT, (int)(this.passiveUpgradeValue - this.passiveValue), this.passiveValueUnit, (int)this.passiveUpgradeCost));
                this.passiveUpgradeText.visible = (this.passiveLevel < this.passiveMaxLevel);
                this.passiveDowngradeText.setText(String.format(V.TEXT_LOCALE_SETTINGS, UPGRADE_DOWNGRADE_PASSIVE_INT_VALUE_INFO_FORMAT, (int)(this.passiveDowngradeValue - this.passiveValue), this.passiveValueUnit, (int)this.passiveDowngradeCost));
                this.passiveDowngradeText.visible = (this.passiveLevel > 0);
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
                this.passiveTextVector.set(SKILL_LEFT_PADDING * this.boundingRectangle.width, nextCursorY);
                nextCursorY -= TEXT_BUTTONS_DISTANCE * this.boundingRectangle.height + this.passiveText.height;
                this.passiveUpgradeButtonVector.set(this.passiveUpgradeButton.sprite.getWidth(), nextCursorY);
                this.passiveUpgradeTextVector.set(this.passiveUpgradeButtonVector.x + this.passiveUpgradeButton.sprite.getWidth(), this.passiveUpgradeButtonVector.y + this.passiveUpgradeText.height / 2.0f);
                this.passiveDowngradeButtonVector.set(this.passiveUpgradeButtonVector.x + this.boundingRectangle.width / 2.0f, nextCursorY);
                this.passiveDowngradeTextVector.set(this.passiveDowngradeButtonVector.x + this.passiveDowngradeButton.sprite.getWidth(), this.passiveDowngradeButtonVector.y + this.passiveDowngradeText.height / 2.0f);
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
            }
        }
        else if (this.mode == MODE_GENERAL)
        {
            // A general entry is 1.5 by 0.4. The icon is a square 1.5 / 8 = 0.1875 wide, centred
            // vertically at 0.2, with its middle 0.03 + 0.094 = 0.124 from the left edge.
            this.boundingRectangle.set(0.0f, 0.0f, 1.5f, 0.4f);
            float nextCursorY = this.boundingRectangle.height;
            this.disabledSprite.setBounds(0.0f, 0.0f, this.boundingRectangle.width, this.boundingRectangle.height);
            this.disabledVector.set(this.boundingRectangle.width / 2.0f, this.boundingRectangle.height / 2.0f);
            // Darker overlay tint than in detailed mode.
            this.disabledSprite.setColor(0.0f, 0.0f, 0.0f, 0.7f);
            this.backgroundSprite.setBounds(0.0f, 0.0f, this.boundingRectangle.width, this.boundingRectangle.height);
            this.backgroundVector.set(this.boundingRectangle.width / 2.0f, this.boundingRectangle.height / 2.0f);
            this.iconSprite.setBounds(0.0f, 0.0f, this.boundingRectangle.width / 8.0f, this.boundingRectangle.width / 8.0f);
            this.iconVector.set(this.boundingRectangle.getWidth() * SKILL_LEFT_PADDING + this.iconSprite.getWidth() / 2.0f, this.boundingRectangle.height / 2.0f);
            this.titleText.setText(this.title);
            this.titleText.font = this.fontTitle;
            this.titleText.setCentered(true);
            // The title middle sits 0.008 (0.02 * 0.4) plus half its height below the top edge,
            // centred at x = 0.75. A 0.02 gap follows it.
            nextCursorY -= this.boundingRectangle.getHeight() * SKILL_TOP_PADDING + this.titleText.height / 2.0f;
            this.titleTextVector.set(this.boundingRectangle.width / 2.0f, nextCursorY);
            nextCursorY -= this.titleText.height / 2.0f + this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
            if (this.durationEnabled)
            {
                this.durationText.setText(String.format(V.TEXT_LOCALE_SETTINGS, DURATION_INFO_FORMAT, this.durationValue, this.durationLevel));
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
                // Attribute lines start right of the icon, at 0.04 * 1.5 + 0.1875 = 0.2475. Each
                // has a 0.02 gap above and its own height plus 0.02 below. The upgrade and
                // downgrade texts and the button offsets are not touched in this mode.
                this.durationTextVector.set(0.04f * this.boundingRectangle.width + this.iconSprite.getWidth(), nextCursorY);
                nextCursorY -= this.durationText.height + this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
            }
            if (this.manaCostEnabled)
            {
                this.manaCostText.setText(String.format(V.TEXT_LOCALE_SETTINGS, MANA_COST_INFO_FORMAT, (int)this.manaCostValue, this.manaCostLevel));
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
                this.manaCostTextVector.set(0.04f * this.boundingRectangle.width + this.iconSprite.getWidth(), nextCursorY);
                nextCursorY -= this.manaCostText.height + this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
            }
            if (this.passiveEnabled)
            {
                this.passiveText.setText(String.format(V.TEXT_LOCALE_SETTINGS, PASSIVE_VALUE_INT_INFO_FORMAT, (int)this.passiveValue, this.passiveValueUnit, this.passiveLevel));
                nextCursorY -= this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
                this.passiveTextVector.set(0.04f * this.boundingRectangle.width + this.iconSprite.getWidth(), nextCursorY);
                nextCursorY -= this.passiveText.height + this.boundingRectangle.height * ATTRIBUTE_VERTICAL_DISTANCE;
            }
        }
    }

    /**
     * Returns the live rectangle rather than a copy, so callers see later layout and position
     * changes.
     */
    @Override
    public Rectangle getBoundingRectangle()
    {
        return this.boundingRectangle;
    }

    /**
     * Stores x as the rectangle's left edge and places every element at its stored offset plus x.
     * Sprites and buttons are placed by their middle, texts by their x. With x = 3.0 in detailed
     * mode, the background middle goes to 3.0 + 1.0 = 4.0.
     */
    @Override
    public void setX(final float x)
    {
        this.boundingRectangle.setX(x);
        this.iconSprite.setMiddleX(this.iconVector.x + x);
        this.backgroundSprite.setMiddleX(this.backgroundVector.x + x);
        this.disabledSprite.setMiddleX(this.disabledVector.x + x);
        this.titleText.setX(this.titleTextVector.x + x);
        this.descriptionText.setX(this.descriptionTextVector.x + x);
        this.durationText.setX(this.durationTextVector.x + x);
        this.durationUpgradeText.setX(this.durationUpgradeTextVector.x + x);
        this.durationDowngradeText.setX(this.durationDowngradeTextVector.x + x);
        this.manaCostText.setX(this.manaCostTextVector.x + x);
        this.manaCostUpgradeText.setX(this.manaCostUpgradeTextVector.x + x);
        this.manaCostDowngradeText.setX(this.manaCostDowngradeTextVector.x + x);
        this.passiveText.setX(this.passiveTextVector.x + x);
        this.passiveUpgradeText.setX(this.passiveUpgradeTextVector.x + x);
        this.passiveDowngradeText.setX(this.passiveDowngradeTextVector.x + x);
        if (this.durationUpgradeButton != null)
        {
            this.durationUpgradeButton.setMiddleX(this.durationUpgradeButtonVector.x + x);
            this.durationDowngradeButton.setMiddleX(this.durationDowngradeButtonVector.x + x);
        }
        if (this.manaCostUpgradeButton != null)
        {
            this.manaCostUpgradeButton.setMiddleX(this.manaCostUpgradeButtonVector.x + x);
            this.manaCostDowngradeButton.setMiddleX(this.manaCostDowngradeButtonVector.x + x);
        }
        if (this.passiveUpgradeButton != null)
        {
            this.passiveUpgradeButton.setMiddleX(this.passiveUpgradeButtonVector.x + x);
            this.passiveDowngradeButton.setMiddleX(this.passiveDowngradeButtonVector.x + x);
        }
    }

    @Override
    public float getX()
    {
        return this.boundingRectangle.x;
    }

    /**
     * Same as setX, for the vertical axis. Offsets run from 0 at the rectangle's y up to its
     * height, so y is the card's bottom edge.
     */
    @Override
    public void setY(final float y)
    {
        this.boundingRectangle.setY(y);
        this.iconSprite.setMiddleY(this.iconVector.y + y);
        this.backgroundSprite.setMiddleY(this.backgroundVector.y + y);
        this.disabledSprite.setMiddleY(this.disabledVector.y + y);
        this.titleText.setY(this.titleTextVector.y + y);
        this.descriptionText.setY(this.descriptionTextVector.y + y);
        this.durationText.setY(this.durationTextVector.y + y);
        this.durationUpgradeText.setY(this.durationUpgradeTextVector.y + y);
        this.durationDowngradeText.setY(this.durationDowngradeTextVector.y + y);
        this.manaCostText.setY(this.manaCostTextVector.y + y);
        this.manaCostUpgradeText.setY(this.manaCostUpgradeTextVector.y + y);
        this.manaCostDowngradeText.setY(this.manaCostDowngradeTextVector.y + y);
        this.passiveText.setY(this.passiveTextVector.y + y);
        this.passiveUpgradeText.setY(this.passiveUpgradeTextVector.y + y);
        this.passiveDowngradeText.setY(this.passiveDowngradeTextVector.y + y);
        if (this.durationUpgradeButton != null)
        {
            this.durationUpgradeButton.setMiddleY(this.durationUpgradeButtonVector.y + y);
            this.durationDowngradeButton.setMiddleY(this.durationDowngradeButtonVector.y + y);
        }
        if (this.manaCostUpgradeButton != null)
        {
            this.manaCostUpgradeButton.setMiddleY(this.manaCostUpgradeButtonVector.y + y);
            this.manaCostDowngradeButton.setMiddleY(this.manaCostDowngradeButtonVector.y + y);
        }
        if (this.passiveUpgradeButton != null)
        {
            this.passiveUpgradeButton.setMiddleY(this.passiveUpgradeButtonVector.y + y);
            this.passiveDowngradeButton.setMiddleY(this.passiveDowngradeButtonVector.y + y);
        }
    }

    @Override
    public float getY()
    {
        return this.boundingRectangle.y;
    }

    /**
     * Draws nothing until rendering is allowed. Sprites use the sprite camera, texts are drawn
     * between switchToTextCamera and switchToSpriteCamera, and buttons come after switching back.
     * The disabled overlay is drawn last so it covers text and buttons alike. Both modes use this
     * order, but general mode skips the description.
     */
    @Override
    public void render()
    {
        if (this.renderAllowed)
        {
            // Factors passed to the draw calls: 1.0 when enabled. When disabled, the background
            // and overlay get 0.25 and the icon gets 0.5. Texts and buttons are not dimmed by
            // these.
            float backgroundMemory = this.enabled ? 1.0f : 0.25f;
            float disabledMemory = this.enabled ? 1.0f : 0.25f;
            float restMemory = this.enabled ? 1.0f : 0.5f;
            if (this.mode == MODE_DETAILED)
            {
                this.backgroundSprite.draw(V.batch, backgroundMemory);
                this.iconSprite.draw(V.batch, restMemory);
                Misc.switchToTextCamera();
                this.titleText.render();
                this.descriptionText.render();
                if (this.durationEnabled)
                {
                    this.durationText.render();
                    this.durationUpgradeText.render();
                    this.durationDowngradeText.render();
                }
                if (this.manaCostEnabled)
                {
                    this.manaCostText.render();
                    this.manaCostUpgradeText.render();
                    this.manaCostDowngradeText.render();
                }
                if (this.passiveEnabled)
                {
                    this.passiveText.render();
                    this.passiveUpgradeText.render();
                    this.passiveDowngradeText.render();
                }
                Misc.switchToSpriteCamera();
                // Null entries stand for attributes without buttons and are skipped.
                for (int i = 0; i < this.buttons.size; ++i)
                {
                    final MyButton button = this.buttons.get(i);
                    if (button != null)
                    {
                        button.render();
                    }
                }
                if (!this.enabled)
                {
                    this.disabledSprite.draw(V.batch, disabledMemory);
                }
            }
            else if (this.mode == MODE_GENERAL)
            {
                this.backgroundSprite.draw(V.batch, backgroundMemory);
                this.iconSprite.draw(V.batch, restMemory);
                Misc.switchToTextCamera();
                this.titleText.render();
                if (this.durationEnabled)
                {
                    this.durationText.render();
                    this.durationUpgradeText.render();
                    this.durationDowngradeText.render();
                }
                if (this.manaCostEnabled)
                {
                    this.manaCostText.render();
                    this.manaCostUpgradeText.render();
                    this.manaCostDowngradeText.render();
                }
                if (this.passiveEnabled)
                {
                    this.passiveText.render();
                    this.passiveUpgradeText.render();
                    this.passiveDowngradeText.render();
                }
                Misc.switchToSpriteCamera();
                for (int i = 0; i < this.buttons.size; ++i)
                {
                    final MyButton button = this.buttons.get(i);
                    if (button != null)
                    {
                        button.render();
                    }
                }
                if (!this.enabled)
                {
                    this.disabledSprite.draw(V.batch, disabledMemory);
                }
            }
        }
    }

    /**
     * Nothing changes per frame. All state changes come from the new* methods, refreshLayout and
     * touches.
     */
    @Override
    public void update()
    {
    }

    /**
     * Both calls only add stored offsets to the new position, so their order does not matter.
     */
    @Override
    public void setPosition(final float x, final float y)
    {
        this.setX(x);
        this.setY(y);
    }

    /**
     * Offers the touch to each non-null button in list order and stops at the first that handles
     * it. If none did and the card is a general entry, the screen point is unprojected with
     * V.camera. When that point lies inside the card, its pointer is remembered as a pending tap.
     * The result reflects only the buttons, so a tap on the card body returns false and stays
     * available to other handlers.
     */
    @Override
    public boolean touchDown(final int screenX, final int screenY, final int pointer)
    {
        if (this.renderAllowed)
        {
            boolean eventHandled = false;
            for (int i = 0; i < this.buttons.size; ++i)
            {
                final MyButton button = this.buttons.get(i);
                if (button != null && (eventHandled = button.touchDown(screenX, screenY, pointer)))
                {
                    break;
                }
            }
            if (!eventHandled && this.mode == MODE_GENERAL)
            {
                Skill.vector.set(screenX, screenY, 0.0f);
                V.camera.unproject(Skill.vector);
                // The point is compared in world units, the same space as the rectangle.
                if (OverlapTester.pointInRectangle(this.boundingRectangle, Skill.vector.x, Skill.vector.y))
                {
                    this.pointer = pointer;
                }
            }
            return eventHandled;
        }
        return false;
    }

    /**
     * Passes the drag to the buttons the same way as touchDown. It then cancels the pending tap
     * whenever the same pointer moves while inside the card, so dragging the entry does not count
     * as a tap. This runs in both modes, but detailed mode never sets a pending pointer.
     */
    @Override
    public boolean touchDragged(final int screenX, final int screenY, final int pointer)
    {
        if (this.renderAllowed)
        {
            boolean eventHandled = false;
            for (int i = 0; i < this.buttons.size; ++i)
            {
                final MyButton button = this.buttons.get(i);
                if (button != null && (eventHandled = button.touchDragged(screenX, screenY, pointer)))
                {
                    break;
                }
            }
            Skill.vector.set(screenX, screenY, 0.0f);
            V.camera.unproject(Skill.vector);
            if (OverlapTester.pointInRectangle(this.boundingRectangle, Skill.vector.x, Skill.vector.y) && this.pointer == pointer)
            {
                this.pointer = -1;
            }
            return eventHandled;
        }
        return false;
    }

    /**
     * Passes the release to the buttons. If none handled it, a general entry whose pending pointer
     * matches and whose release lands inside the card counts as a tap. A disabled skill shows a
     * toast but still switches the upgrades screen to its detailed list at this card's index.
     */
    @Override
    public boolean touchUp(final int screenX, final int screenY, final int pointer)
    {
        if (this.renderAllowed)
        {
            boolean eventHandled = false;
            for (int i = 0; i < this.buttons.size; ++i)
            {
                final MyButton button = this.buttons.get(i);
                if (button != null && (eventHandled = button.touchUp(screenX, screenY, pointer)))
                {
                    break;
                }
            }
            if (!eventHandled && this.mode == MODE_GENERAL && this.pointer == pointer)
            {
                Skill.vector.set(screenX, screenY, 0.0f);
                V.camera.unproject(Skill.vector);
                if (OverlapTester.pointInRectangle(this.boundingRectangle, Skill.vector.x, Skill.vector.y))
                {
                    if (!this.enabled)
                    {
                        V.requestHandler.ShowToast(SKILL_DISABLED_MESSAGE);
                    }
                    // Tapping a general entry opens its detailed view.
                    V.upgrades.mode = Upgrades.MODE_DETAILED_LIST;
                    V.upgrades.horizontalScrollerDetailed.switchToItem(this.detailedHorizontalScrollerItemIndex);
                }
            }
            return eventHandled;
        }
        return false;
    }

    /**
     * Returns the deprecated flag, which both new* methods set to true.
     */
    @Override
    public boolean getRenderInPackage()
    {
        return this.renderInPackage;
    }
}

package dev.belremex.zenithra.block.cityboundary;

import static dev.belremex.zenithra.block.cityboundary.CityBoundaryScreenConstants.*;

import dev.belremex.zenithra.city.CityRegion;
import dev.belremex.zenithra.city.ClientCityCache;
import dev.belremex.zenithra.constants.Colors;
import dev.belremex.zenithra.network.city.CityAddMemberPayload;
import dev.belremex.zenithra.network.city.CityCreatePayload;
import dev.belremex.zenithra.network.city.CityDissolvePayload;
import dev.belremex.zenithra.network.city.CityUpdateSettingsPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Main UI screen for city boundary management.
 * 
 * This screen is displayed when players interact with the city boundary block.
 * It provides different interfaces based on whether the block's city is known:
 * - Creation UI: When the block has no city yet and one needs to be created
 * - Management UI: When the block has a city, with tabs for different functions
 */
public class CityBoundaryScreen extends class_437 {
    /**
     * Represents the different tabs in the city management interface.
     */
    private enum Tab {
        INFO, // Displays general city information
        USERS, // Manages city members
        SETTINGS, // City configuration options
        DISSOLVE // City dissolution functionality
    }

    /**
     * Represents the different toggle-able settings in city settings.
     */
    private enum SettingType {
        PVP, // PvP combat setting
        HOSTILE_MOBS, // Hostile mob spawning setting
        EXPLOSION_PROTECTION // Explosion protection setting
    }

    private Tab activeTab = Tab.INFO;

    private final CityBoundaryBlockEntity blockEntity;
    private class_342 cityNameField;
    private class_342 playerNameField;

    // Scroll state for user list (current offset for pagination)
    private int usersScrollOffset = 0;

    /**
     * Creates a new city boundary screen for the specified block entity.
     * 
     * @param blockEntity The block entity associated with this screen
     */
    public CityBoundaryScreen(CityBoundaryBlockEntity blockEntity) {
        super(class_2561.method_43471("ui.zenithra.city_boundary.title"));
        this.blockEntity = blockEntity;
    }

    /**
     * Initializes the screen UI elements.
     * Creates different UI layouts depending on whether the block has a city.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        // With no block entity nothing is added, and render draws only the background.
        if (blockEntity == null) {
            return;
        }

        if (hasCity()) {
            createTabButtons();
            createTabContent();
        } else {
            initCreationUI();
        }
    }

    /**
     * Checks if the block entity has a city associated with it.
     * 
     * @return true if the block's city is present in the client cache, false otherwise
     */
    private boolean hasCity() {
        // Both creation and management layouts hinge on this lookup, so a city the client cache
        // has not received yet shows the creation UI even if the block already has a city id.
        return ClientCityCache.getCity(blockEntity.getCityId()).isPresent();
    }

    /**
     * Initializes the city creation UI.
     * Creates a text field for city name input and a create button.
     */
    private void initCreationUI() {
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 2 - 20;

        cityNameField = new class_342(this.field_22793, centerX - 75, startY, SMALL_BUTTON_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43471("ui.zenithra.city_boundary.city_name_label"));
        cityNameField.method_1880(32);
        cityNameField.method_47404(class_2561.method_43471("ui.zenithra.city_boundary.city_name_placeholder"));
        this.method_37063(cityNameField);

        class_4185 createCityButton = class_4185.method_46430(
                class_2561.method_43471("ui.zenithra.city_boundary.create_button"),
                button -> onCreateCity())
                .method_46434(centerX - 75, startY + 30, SMALL_BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
        this.method_37063(createCityButton);
    }

    /**
     * Creates the tabs for the city management interface.
     * Sets up buttons for each tab with appropriate callbacks.
     */
    private void createTabButtons() {
        int panelX = getPanelX();
        int panelY = getPanelY();

        // With 4 tabs of 80 and gaps of 5 this is 335, so the row starts 32 pixels into a 400-wide
        // panel: (400 - 335) / 2 = 32 after integer division.
        int totalTabsWidth = (TAB_WIDTH * TAB_COUNT) + (TAB_SPACING * (TAB_COUNT - 1));
        int tabY = panelY + TAB_TOP_OFFSET;
        int tabX = panelX + (PANEL_WIDTH - totalTabsWidth) / 2;

        addTabButton("ui.zenithra.city_boundary.tab.info", Tab.INFO, tabX, tabY);
        tabX += TAB_WIDTH + TAB_SPACING;

        addTabButton("ui.zenithra.city_boundary.tab.users", Tab.USERS, tabX, tabY);
        tabX += TAB_WIDTH + TAB_SPACING;

        addTabButton("ui.zenithra.city_boundary.tab.settings", Tab.SETTINGS, tabX, tabY);
        tabX += TAB_WIDTH + TAB_SPACING;

        addTabButton("ui.zenithra.city_boundary.tab.dissolve", Tab.DISSOLVE, tabX, tabY);
    }

    /**
     * Adds a tab button with the specified parameters.
     * 
     * @param translationKey  Translation key for the button text
     * @param tab             Tab enum value this button represents
     * @param x               X coordinate of the button
     * @param y               Y coordinate of the button
     */
    private void addTabButton(String translationKey, Tab tab, int x, int y) {
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471(translationKey),
                btn -> switchTab(tab))
                .method_46434(x, y, TAB_WIDTH, TAB_HEIGHT)
                .method_46431());
    }

    /**
     * Switches to the specified tab and rebuilds the interface.
     * 
     * @param tab The tab to switch to
     */
    private void switchTab(Tab tab) {
        this.activeTab = tab;
        // Resets the member scroll so a large offset from an earlier visit cannot start the list
        // past its end.
        this.usersScrollOffset = 0;
        // Clears every widget before init runs again; without it each tab switch would stack a
        // second copy of all buttons and fields.
        method_37067();
        this.method_25426();
    }

    /**
     * Creates the content for the currently active tab.
     * Different layouts based on which tab is selected.
     */
    private void createTabContent() {
        int panelX = getPanelX();
        int panelY = getPanelY();

        switch (activeTab) {
            case USERS:
                createUsersTabContent(panelX, panelY);
                break;
            case SETTINGS:
                createSettingsTabContent(panelX, panelY);
                break;
            case DISSOLVE:
                createDissolveTabContent(panelX, panelY);
                break;
            // INFO has no widgets; its content is drawn entirely in renderInfoTab.
            default:
                break;
        }
    }

    /**
     * Creates the UI elements for the users tab.
     * Includes a text field for player name and an add member button.
     * 
     * @param panelX X coordinate of the panel
     * @param panelY Y coordinate of the panel
     */
    private void createUsersTabContent(int panelX, int panelY) {
        int contentY = panelY + CONTENT_START_Y_OFFSET;

        playerNameField = new class_342(this.field_22793, panelX + CONTENT_PADDING, contentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43471("ui.zenithra.city_boundary.player_name_label"));
        playerNameField.method_1880(16);
        playerNameField.method_47404(class_2561.method_43471("ui.zenithra.city_boundary.player_name_placeholder"));
        this.method_37063(playerNameField);

        class_4185 addMemberButton = class_4185.method_46430(
                class_2561.method_43471("ui.zenithra.city_boundary.add_member_button"),
                button -> onAddMember())
                .method_46434(panelX + CONTENT_PADDING + BUTTON_WIDTH + 10, contentY, SMALL_BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
        this.method_37063(addMemberButton);
    }

    /**
     * Creates the UI elements for the settings tab.
     * Includes toggle buttons for various city settings.
     * 
     * @param panelX X coordinate of the panel
     * @param panelY Y coordinate of the panel
     */
    private void createSettingsTabContent(int panelX, int panelY) {
        // No toggles are built when the city has left the cache, so a missing city never shows
        // stale states.
        CityRegion city = getCityOrNull();
        if (city == null)
            return;

        int contentY = panelY + CONTENT_START_Y_OFFSET;

        addToggleButton(SettingType.PVP, city, panelX + 100, contentY);
        contentY += BUTTON_SPACING;

        addToggleButton(SettingType.HOSTILE_MOBS, city, panelX + 100, contentY);
        contentY += BUTTON_SPACING;

        addToggleButton(SettingType.EXPLOSION_PROTECTION, city, panelX + 100, contentY);
    }

    /**
     * Adds a toggle button for a city setting.
     * Displays the current state of the setting and toggles it when clicked.
     * 
     * @param type   The type of setting to toggle
     * @param city   The city being modified
     * @param x      X coordinate of the button
     * @param y      Y coordinate of the button
     */
    private void addToggleButton(SettingType type, CityRegion city, int x, int y) {
        class_2561 buttonText;
        Runnable callback;

        switch (type) {
            case PVP:
                class_2561 settingName = class_2561.method_43471("setting.zenithra.city.pvp");
                class_2561 state = class_2561.method_43471(city.isPvpEnabled() ? "setting.zenithra.state.enabled" : "setting.zenithra.state.disabled");
                buttonText = settingName.method_27661().method_27693(": ").method_10852(state);
                callback = this::onTogglePvP;
                break;
            case HOSTILE_MOBS:
                settingName = class_2561.method_43471("setting.zenithra.city.hostile_mobs");
                state = class_2561.method_43471(city.isHostileMobsAllowed() ? "setting.zenithra.state.allowed" : "setting.zenithra.state.blocked");
                buttonText = settingName.method_27661().method_27693(": ").method_10852(state);
                callback = this::onToggleHostileMobs;
                break;
            case EXPLOSION_PROTECTION:
                settingName = class_2561.method_43471("setting.zenithra.city.explosion_protection");
                state = class_2561.method_43471(city.isExplosionProtectionEnabled() ? "setting.zenithra.state.enabled" : "setting.zenithra.state.disabled");
                buttonText = settingName.method_27661().method_27693(": ").method_10852(state);
                callback = this::onToggleExplosionProtection;
                break;
            default:
                return;
        }

        // The callback is chosen per setting above, so the lambda stays the same for all three
        // toggles.
        class_4185 button = class_4185.method_46430(buttonText, btn -> callback.run())
                .method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
        this.method_37063(button);
    }

    /**
     * Updates a specific setting for the city.
     * Toggles the value of the specified setting and sends an update packet.
     * 
     * @param settingType The type of setting to update
     */
    private void updateCitySetting(SettingType settingType) {
        CityRegion city = getCityOrNull();
        if (city == null)
            return;

        // All three current values are read first because the payload always carries the full
        // settings set, not only the one that changed.
        boolean pvpEnabled = city.isPvpEnabled();
        boolean hostileMobsAllowed = city.isHostileMobsAllowed();
        boolean explosionProtection = city.isExplosionProtectionEnabled();

        switch (settingType) {
            case PVP:
                pvpEnabled = !pvpEnabled;
                break;
            case HOSTILE_MOBS:
                hostileMobsAllowed = !hostileMobsAllowed;
                break;
            case EXPLOSION_PROTECTION:
                explosionProtection = !explosionProtection;
                break;
        }

        // The local copy and cache are updated at once so the rebuilt buttons show the new state
        // before any server reply arrives.
        city.setPvpEnabled(pvpEnabled);
        city.setHostileMobsAllowed(hostileMobsAllowed);
        city.setExplosionProtectionEnabled(explosionProtection);
        ClientCityCache.addCity(city);

        CityUpdateSettingsPayload payload = CityUpdateSettingsPayload.create(
                blockEntity.getCityId(), pvpEnabled, hostileMobsAllowed, explosionProtection);

        ClientPlayNetworking.send(payload);

        // Buttons take their labels at creation, so the screen must be rebuilt to show the flipped
        // value.
        refreshScreen();
    }

    /**
     * Refreshes the screen to reflect changed data.
     */
    private void refreshScreen() {
        method_37067();
        this.method_25426();
    }

    /**
     * Toggles PvP setting for the city.
     */
    private void onTogglePvP() {
        updateCitySetting(SettingType.PVP);
    }

    /**
     * Toggles hostile mobs setting for the city.
     */
    private void onToggleHostileMobs() {
        updateCitySetting(SettingType.HOSTILE_MOBS);
    }

    /**
     * Toggles explosion protection setting for the city.
     */
    private void onToggleExplosionProtection() {
        updateCitySetting(SettingType.EXPLOSION_PROTECTION);
    }

    /**
     * Creates the UI elements for the dissolve tab.
     * Includes a button to dissolve the city.
     * 
     * @param panelX X coordinate of the panel
     * @param panelY Y coordinate of the panel
     */
    private void createDissolveTabContent(int panelX, int panelY) {
        // The 120 offset keeps the button below the four lines drawn by renderDissolveTab, which
        // end at header offset 40 plus 47.
        int contentY = panelY + 120; // Position below warning messages
        int buttonX = panelX + 125; // Center the button horizontally

        class_4185 dissolveButton = class_4185.method_46430(
                class_2561.method_43471("ui.zenithra.city_boundary.dissolve_button"),
                button -> onDissolveCity())
                .method_46434(buttonX, contentY, SMALL_BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
        this.method_37063(dissolveButton);
    }

    /**
     * Dissolves the city by sending a dissolve packet.
     * Closes the screen after sending the packet.
     */
    private void onDissolveCity() {
        CityDissolvePayload payload = CityDissolvePayload.create(blockEntity.getCityId());
        ClientPlayNetworking.send(payload);
        // The screen closes at once because the cached city stays until the server confirms, and
        // the tabs would still show it.
        this.method_25419();
    }

    /**
     * Adds a player to the city and sends an add member packet.
     * Clears the player name field after sending the packet.
     */
    private void onAddMember() {
        // A blank or whitespace-only name sends nothing and leaves the field unchanged.
        if (playerNameField != null && !playerNameField.method_1882().trim().isEmpty()) {
            String playerName = playerNameField.method_1882().trim();

            CityAddMemberPayload payload = CityAddMemberPayload.create(blockEntity.getCityId(), playerName);
            ClientPlayNetworking.send(payload);

            // The field is cleared only after a send; the member list updates only when the cache
            // changes.
            playerNameField.method_1852("");
        }
    }

    /**
     * Renders the screen.
     * Calls the appropriate rendering methods based on whether the block has
     * a city.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: background, then panel fill, then widgets via super, then text, so text
        // sits above buttons and the panel sits beneath them.
        super.method_25420(context, mouseX, mouseY, delta);

        if (blockEntity == null) {
            return;
        }

        // Checked once per frame so the panel and the text choose the same layout even if the
        // cache changes between the two calls.
        boolean cityExists = hasCity();

        if (cityExists) {
            renderCityPanel(context);
        } else {
            renderCreationPanel(context);
        }

        super.method_25394(context, mouseX, mouseY, delta);

        if (cityExists) {
            renderTabContent(context);
        } else {
            renderCreationUI(context);
        }
    }

    /**
     * The background is drawn once, at the start of method_25394 before the panel, not again by
     * the superclass render.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Renders the content for the currently active tab.
     * 
     * @param context The drawing context
     */
    private void renderTabContent(class_332 context) {
        switch (activeTab) {
            case INFO:
                renderInfoTab(context);
                break;
            case USERS:
                renderUsersTab(context);
                break;
            case SETTINGS:
                renderSettingsTab(context);
                break;
            case DISSOLVE:
                renderDissolveTab(context);
                break;
            default:
                break;
        }
    }

    /**
     * Renders the background panel for the creation UI.
     * 
     * @param context The drawing context
     */
    private void renderCreationPanel(class_332 context) {
        int panelX = (this.field_22789 - CREATION_PANEL_WIDTH) / 2;
        int panelY = (this.field_22790 - CREATION_PANEL_HEIGHT) / 2;

        // The alpha byte D0 keeps the panel slightly see-through over the blurred background.
        context.method_25294(panelX, panelY, panelX + CREATION_PANEL_WIDTH, panelY + CREATION_PANEL_HEIGHT, Colors.PANEL_BG_COLOR);
        drawBorder(context, panelX, panelY, CREATION_PANEL_WIDTH, CREATION_PANEL_HEIGHT);
    }

    /**
     * Renders the background panel for the main city management UI.
     * 
     * @param context The drawing context
     */
    private void renderCityPanel(class_332 context) {
        int panelX = getPanelX();
        int panelY = getPanelY();

        context.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, Colors.PANEL_BG_COLOR);
        drawBorder(context, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT);
    }

    /**
     * Draws a border around a panel.
     * 
     * @param context The drawing context
     * @param x       X coordinate of the panel
     * @param y       Y coordinate of the panel
     * @param width   Width of the panel
     * @param height  Height of the panel
     */
    private void drawBorder(class_332 context, int x, int y, int width, int height) {
        // Each edge is 1 pixel wide and sits outside the panel rectangle, so the fill is never
        // overdrawn.
        context.method_25294(x - 1, y - 1, x + width + 1, y, Colors.BORDER_COLOR); // Top
        context.method_25294(x - 1, y + height, x + width + 1, y + height + 1, Colors.BORDER_COLOR); // Bottom
        context.method_25294(x - 1, y, x, y + height, Colors.BORDER_COLOR); // Left
        context.method_25294(x + width, y, x + width + 1, y + height, Colors.BORDER_COLOR); // Right
    }

    /**
     * Renders the city creation UI.
     * 
     * @param context The drawing context
     */
    private void renderCreationUI(class_332 context) {
        int startY = this.field_22790 / 2 - 60;
        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.create_header", startY, Colors.COLOR_WHITE);
        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.create_prompt", startY + 15, Colors.COLOR_GRAY);
    }

    /**
     * Renders the info tab content.
     * 
     * @param context The drawing context
     */
    private void renderInfoTab(class_332 context) {
        int startY = getPanelY() + TAB_HEADER_OFFSET;
        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.info_header", startY, Colors.COLOR_CYAN);

        startY += 20;

        CityRegion city = getCityOrNull();
        if (city != null) {
            drawCenteredComponent(context,
                    class_2561.method_43469("ui.zenithra.city_boundary.info_city_name", city.getCityName()),
                    startY, Colors.COLOR_WHITE);
        }
    }

    /**
     * Renders the users tab content.
     * 
     * @param context The drawing context
     */
    private void renderUsersTab(class_332 context) {
        CityRegion city = getCityOrNull();
        if (city == null) return;

        int panelX = getPanelX();
        int startY = getPanelY() + TAB_HEADER_OFFSET;

        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.users_header", startY, Colors.COLOR_CYAN);

        // The 55 step moves past the name field and add button, which start at offset 65 while the
        // header sits at 40.
        startY += 55;

        var ownerText = class_2561.method_43469("command.zenithra.city.info.owner", getPlayerName(city.getOwner()));
        context.method_51439(this.field_22793, ownerText, panelX + CONTENT_PADDING, startY, Colors.COLOR_YELLOW, false);

        startY += 15;
        context.method_51439(this.field_22793,
                class_2561.method_43471("ui.zenithra.city_boundary.members_label"),
                panelX + CONTENT_PADDING, startY, Colors.COLOR_WHITE, false);

        startY += 15;

        renderMembersList(context, city, panelX, startY);
    }

    /**
     * Renders the list of city members with scrolling support.
     * 
     * @param context The drawing context
     * @param city    The city to render members for
     * @param panelX  X coordinate of the panel
     * @param startY  Y coordinate to start rendering members
     */
    private void renderMembersList(class_332 context, CityRegion city, int panelX, int startY) {
        List<UUID> members = getNonOwnerMembers(city);

        if (members.isEmpty()) {
            // Show "no additional members" if list is empty
            context.method_51439(this.field_22793,
                    class_2561.method_43471("ui.zenithra.city_boundary.no_members"),
                    panelX + MEMBER_INDENT, startY, Colors.COLOR_GRAY, false);
            return;
        }

        // Can be zero or negative only if the offset exceeds the list; then the loop draws
        // nothing.
        int displayCount = Math.min(MAX_VISIBLE_MEMBERS, members.size() - usersScrollOffset);

        for (int i = 0; i < displayCount; i++) {
            int memberIndex = i + usersScrollOffset;
            // Guards the case where members were removed while the offset still points further
            // down.
            if (memberIndex >= members.size()) break;

            UUID memberId = members.get(memberIndex);
            String memberName = getPlayerName(memberId);
            context.method_51439(this.field_22793,
                    class_2561.method_43469("ui.zenithra.city_boundary.member_item", memberName),
                    panelX + MEMBER_INDENT, startY + (i * MEMBER_LINE_HEIGHT), Colors.COLOR_WHITE, false);
        }
    }

    /**
     * Gets the player's name from their UUID.
     * 
     * @param playerId The player's UUID
     * @return The player's name or a truncated UUID if name unavailable
     */
    private String getPlayerName(UUID playerId) {
        // The local player is matched first since they may not be found by the world lookup below.
        if (this.field_22787.field_1724 != null && this.field_22787.field_1724.method_5667().equals(playerId)) {
            return this.field_22787.field_1724.method_5477().getString();
        }
        
        if (this.field_22787.field_1687 != null) {
            class_1657 player = this.field_22787.field_1687.method_18470(playerId);
            if (player != null) {
                return player.method_5477().getString();
            }
        }
        
        // Players not loaded in the client world show the first 8 characters of their UUID
        // followed by "...".
        return playerId.toString().substring(0, 8) + "...";
    }

    /**
     * Renders the settings tab content.
     * 
     * @param context The drawing context
     */
    private void renderSettingsTab(class_332 context) {
        int startY = getPanelY() + TAB_HEADER_OFFSET;
        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.settings_header", startY, Colors.COLOR_CYAN);
    }

    /**
     * Renders the dissolve tab content.
     * 
     * @param context The drawing context
     */
    private void renderDissolveTab(class_332 context) {
        int startY = getPanelY() + TAB_HEADER_OFFSET;
        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.dissolve_header", startY, Colors.COLOR_RED);

        startY += 20;
        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.dissolve_warning", startY, Colors.COLOR_ORANGE);

        startY += 15;
        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.dissolve_info1", startY, Colors.COLOR_GRAY);

        startY += 12;
        drawCenteredTranslatable(context, "ui.zenithra.city_boundary.dissolve_info2", startY, Colors.COLOR_GRAY);
    }

    /**
     * Handles the city creation button click.
     * Validates the input and sends a creation packet.
     */
    private void onCreateCity() {
        if (cityNameField != null && blockEntity != null) {
            // Surrounding spaces are cut, so a name made only of spaces is rejected just like an
            // empty one.
            String cityName = cityNameField.method_1882().trim();

            if (cityName.isEmpty()) {
                return;
            }

            // The creation request carries the block position, not a city id, because the block
            // has no city yet.
            CityCreatePayload payload = CityCreatePayload.create(
                    cityName,
                    blockEntity.method_11016());

            ClientPlayNetworking.send(payload);

            // The screen closes rather than refreshing, since the new city reaches the cache only
            // from the server.
            this.method_25419();
        }
    }

    /**
     * Gets the X coordinate for the main city panel.
     * 
     * @return X coordinate of the panel
     */
    private int getPanelX() {
        return (this.field_22789 - PANEL_WIDTH) / 2;
    }

    /**
     * Gets the Y coordinate for the main city panel.
     * 
     * @return Y coordinate of the panel
     */
    private int getPanelY() {
        return (this.field_22790 - PANEL_HEIGHT) / 2;
    }

    /**
     * Gets the city associated with the block entity, or null if not found.
     * 
     * @return The city region or null if not found
     */
    private CityRegion getCityOrNull() {
        return ClientCityCache.getCity(blockEntity.getCityId()).orElse(null);
    }

    /**
     * Gets a list of city members excluding the owner.
     * 
     * @param city The city to get members from
     * @return List of member UUIDs excluding the owner
     */
    private List<UUID> getNonOwnerMembers(CityRegion city) {
        // Copied so removing the owner never changes the city's own member collection.
        List<UUID> members = new ArrayList<>(city.getMembers());
        // Only the first match is removed; an owner absent from members leaves the list unchanged.
        members.remove(city.getOwner());
        return members;
    }

    /**
     * Draws centered text with translation key.
     * 
     * @param context         The drawing context
     * @param translationKey  Translation key for the text
     * @param y               Y coordinate to draw at
     * @param color           Text color
     */
    private void drawCenteredTranslatable(class_332 context, String translationKey, int y, int color) {
        class_2561 component = class_2561.method_43471(translationKey);
        drawCenteredComponent(context, component, y, color);
    }

    /**
     * Draws centered text component.
     * 
     * @param context    The drawing context
     * @param component  Text component to draw
     * @param y          Y coordinate to draw at
     * @param color      Text color
     */
    private void drawCenteredComponent(class_332 context, class_2561 component, int y, int color) {
        int centerX = this.field_22789 / 2;
        int textWidth = this.field_22793.method_27525(component);
        context.method_51439(this.field_22793, component, centerX - textWidth / 2, y, color, false);
    }

    /**
     * Indicates whether the game should be paused when this screen is open.
     * 
     * @return false to allow the game to continue running
     */
    @Override
    public boolean method_25421() {
        // Returning false keeps the world running while the screen is open.
        return false;
    }

    /**
     * Handles mouse scroll events for user list navigation.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Only the users tab, with a city and at least one non-owner member, takes scroll events;
        // all other cases go to the default handling.
        if (activeTab != Tab.USERS) return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);

        CityRegion city = getCityOrNull();
        if (city == null) return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);

        List<UUID> members = getNonOwnerMembers(city);
        if (members.isEmpty()) return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);

        // With 15 members and 12 visible this is 3; at 12 or fewer it is 0, so the list cannot
        // scroll.
        int maxOffset = Math.max(0, members.size() - MAX_VISIBLE_MEMBERS);

        // Positive amounts scroll up, toward the start of the list, one entry per event whatever
        // the amount's size.
        if (verticalAmount > 0) {
            usersScrollOffset = Math.max(0, usersScrollOffset - 1);
            return true;
        } else if (verticalAmount < 0) {
            usersScrollOffset = Math.min(maxOffset, usersScrollOffset + 1);
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
}

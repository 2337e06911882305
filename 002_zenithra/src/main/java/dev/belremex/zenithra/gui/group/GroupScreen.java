/*
 * Shows the local player's group in a centred panel with overview, members and invitations tabs,
 * the last offered only to the leader. Widgets are built in method_25426 through createTabButtons
 * and createTabContent. Tab switches, refreshScreen and scrolling discard and rebuild them all, so
 * only the active tab, the scroll offsets and the invite field persist. Text is drawn each frame
 * by the render*Tab methods, which re-read the group from ClientGroupCache and must use the same y
 * offsets as the widget builders so that buttons line up with their rows.
 */
package dev.belremex.zenithra.gui.group;

import dev.belremex.zenithra.config.ConfigCache;
import dev.belremex.zenithra.constants.Colors;
import dev.belremex.zenithra.constants.GroupIcons;
import dev.belremex.zenithra.group.ClientGroupCache;
import dev.belremex.zenithra.group.ClientGroupInvitationCache;
import dev.belremex.zenithra.group.Group;
import dev.belremex.zenithra.group.GroupInvitation;
import dev.belremex.zenithra.group.GroupMember;
import dev.belremex.zenithra.group.GroupMemberOnlineStatus;
import dev.belremex.zenithra.network.group.GroupDisbandPayload;
import dev.belremex.zenithra.network.group.GroupInvitationsByGroupRequestPayload;
import dev.belremex.zenithra.network.group.GroupInviteCreatePayload;
import dev.belremex.zenithra.network.group.GroupInviteRemovePayload;
import dev.belremex.zenithra.network.group.GroupKickPayload;
import dev.belremex.zenithra.network.group.GroupLeavePayload;
import dev.belremex.zenithra.util.ClientPlayerNameUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class GroupScreen extends class_437 {
    /**
     * Selects which builder runs in createTabContent and which drawer runs in renderTabContent;
     * the constant order plays no part.
     */
    private enum Tab {
        OVERVIEW, MEMBERS, INVITATIONS
    }

    private Tab activeTab = Tab.OVERVIEW;
    /**
     * Set on this instance and never reset, so the request below is sent at most once even though
     * method_25426 runs again on every rebuild.
     */
    private boolean invitationsRequested = false;

    /**
     * Kept across rebuilds only while the invitations tab is active; switchTab and refreshScreen
     * null it otherwise, so leaving the tab loses any typed name.
     */
    private class_342 invitePlayerNameField;

    /**
     * Index of the first row shown in each list; both are reset to 0 on every tab switch and
     * bounded by the clamp in method_25401.
     */
    private int membersScrollOffset = 0;
    private int invitationsScrollOffset = 0;

    public GroupScreen() {
        super(class_2561.method_43471("ui.zenithra.group.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // If the cache no longer holds a group for the player, method_25419 is called and no
        // widgets are added.
        Optional<Group> groupOpt = getGroup();
        if (groupOpt.isEmpty()) {
            method_25419();
            return;
        }

        // Only the leader asks the server for the group's outgoing invitations, matching the
        // leader-only invitations tab; once per screen, as the answer re-initialises it.
        if (isOwner() && !invitationsRequested) {
            invitationsRequested = true;
            ClientPlayNetworking.send(new GroupInvitationsByGroupRequestPayload(groupOpt.get().getGroupId().toString()));
        }

        createTabButtons();
        createTabContent();
    }

    /**
     * Looks the group up by the local player's UUID on every call, with no stored copy, so each
     * render and rebuild sees the cache as it is now; empty when there is no player.
     */
    private Optional<Group> getGroup() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return Optional.empty();
        }
        return ClientGroupCache.getPlayerGroup(client.field_1724.method_5667());
    }

    private void createTabButtons() {
        int panelX = getPanelX();
        int panelY = getPanelY();
        // With 3 tabs of width 100 and spacing 5 this is 3 × 100 + 2 × 5 = 310, so the first tab
        // starts at panelX + (400 − 310) / 2 = panelX + 45. Room is reserved for three tabs even
        // when the third is not added, so a non-leader's two tabs sit left of centre.
        int totalTabsWidth = GroupScreenConstants.TAB_COUNT * GroupScreenConstants.TAB_WIDTH + (GroupScreenConstants.TAB_COUNT - 1) * GroupScreenConstants.TAB_SPACING;
        int tabY = panelY + GroupScreenConstants.TAB_TOP_OFFSET;
        int tabX = panelX + (GroupScreenConstants.PANEL_WIDTH - totalTabsWidth) / 2;

        addTabButton("ui.zenithra.group.tab.overview", Tab.OVERVIEW, tabX, tabY);
        tabX += GroupScreenConstants.TAB_WIDTH + GroupScreenConstants.TAB_SPACING;

        addTabButton("ui.zenithra.group.tab.members", Tab.MEMBERS, tabX, tabY);
        tabX += GroupScreenConstants.TAB_WIDTH + GroupScreenConstants.TAB_SPACING;

        // The invitations tab is only offered to the group leader
        Optional<Group> groupOpt = getGroup();
        if (groupOpt.isPresent() && isOwner()) {
            addTabButton("ui.zenithra.group.tab.invitations", Tab.INVITATIONS, tabX, tabY);
        }
    }

    /**
     * Each button's callback captures its own tab value, so clicking it rebuilds the screen on
     * that tab.
     */
    private void addTabButton(String translationKey, Tab tab, int x, int y) {
        class_4185 button = class_4185.method_46430(
            class_2561.method_43471(translationKey),
            btn -> switchTab(tab)
        ).method_46434(x, y, GroupScreenConstants.TAB_WIDTH, GroupScreenConstants.TAB_HEIGHT).method_46431();

        method_37063(button);
    }

    private void switchTab(Tab tab) {
        this.activeTab = tab;
        this.membersScrollOffset = 0;
        this.invitationsScrollOffset = 0;

        // Moving to the invitations tab keeps the field, which createInvitationsTabContent then
        // reuses with its text.
        if (tab != Tab.INVITATIONS) {
            this.invitePlayerNameField = null;
        }

        // method_37067 runs before method_25426 re-adds the tab buttons and the new tab's content.
        this.method_37067();
        this.method_25426();
    }

    private void createTabContent() {
        int panelX = getPanelX();
        int panelY = getPanelY();

        switch (activeTab) {
            case OVERVIEW -> {
                createOverviewTabContent(panelX, panelY);
            }
            case MEMBERS -> {
                createMembersTabContent(panelX, panelY);
            }
            case INVITATIONS -> {
                createInvitationsTabContent(panelX, panelY);
            }
        }
    }

    private void createOverviewTabContent(int panelX, int panelY) {
        // The button's bottom edge sits one padding above the panel's bottom: panelY + 250 − 20 −
        // 20 = panelY + 210. It is centred horizontally at panelX + (400 − 200) / 2 = panelX +
        // 100.
        int contentY = panelY + GroupScreenConstants.PANEL_HEIGHT - GroupScreenConstants.CONTENT_PADDING - GroupScreenConstants.BUTTON_HEIGHT;
        int buttonWidth = GroupScreenConstants.BUTTON_WIDTH;
        int buttonHeight = GroupScreenConstants.BUTTON_HEIGHT;

        if (isOwner()) {
            class_4185 disbandButton = class_4185.method_46430(
                class_2561.method_43471("ui.zenithra.group.overview.disband_button"),
                button -> onDisbandGroup()
            ).method_46434(panelX + (GroupScreenConstants.PANEL_WIDTH - buttonWidth) / 2, contentY, buttonWidth, buttonHeight).method_46431();

            method_37063(disbandButton);
        } else {
            class_4185 leaveButton = class_4185.method_46430(
                class_2561.method_43471("ui.zenithra.group.overview.leave_button"),
                button -> onLeaveGroup()
            ).method_46434(panelX + (GroupScreenConstants.PANEL_WIDTH - buttonWidth) / 2, contentY, buttonWidth, buttonHeight).method_46431();

            method_37063(leaveButton);
        }
    }

    /**
     * Adds only the kick buttons; names and icons are drawn by renderMembersTab. Both start rows
     * at panelY + 40 + 20 = panelY + 60, with row i at panelY + 60 + 12i.
     */
    private void createMembersTabContent(int panelX, int panelY) {
        Optional<Group> groupOpt = getGroup();
        if (groupOpt.isEmpty()) return;

        Group group = groupOpt.get();
        int startY = panelY + GroupScreenConstants.TAB_HEADER_OFFSET + GroupScreenConstants.CONTENT_PADDING;
        // renderMembersTab copies getMemberIds the same way, so a kick button matches its drawn
        // row only while the collection's iteration order stays the same between calls.
        List<UUID> memberIds = new ArrayList<>(group.getMemberIds());

        if (memberIds.isEmpty()) return;

        // With 15 members and offset 3, min(12, 15 − 3) = 12 rows for indices 3 to 14 are handled.
        // If members left so that the offset now exceeds the count, the result is negative and the
        // loop does not run.
        int displayCount = Math.min(GroupScreenConstants.MAX_VISIBLE_MEMBERS, memberIds.size() - membersScrollOffset);
        boolean isOwner = isOwner();

        for (int i = 0; i < displayCount; i++) {
            int index = i + membersScrollOffset;
            if (index >= memberIds.size())
                break;

            UUID memberId = memberIds.get(index);
            GroupMember member = group.getMember(memberId);
            // A member id with no GroupMember gets no button, but its row position i is still used
            // up, leaving a gap.
            if (member == null) continue;

            // The leader can kick anyone except leaders and themselves
            if (isOwner && !member.isLeader() && !memberId.equals(class_310.method_1551().field_1724.method_5667())) {
                // The row's y comes from its visible position i, not from the list index, so the
                // first shown row is always at the top.
                int lineY = startY + i * GroupScreenConstants.MEMBER_LINE_HEIGHT;
                class_4185 kickButton = class_4185.method_46430(
                    class_2561.method_43471("ui.zenithra.group.members.kick"),
                    btn -> onKickPlayer(memberId)
                ).method_46434(
                    panelX + GroupScreenConstants.PANEL_WIDTH - GroupScreenConstants.CONTENT_PADDING - GroupScreenConstants.SMALL_BUTTON_WIDTH,
                    lineY - 7,
                    GroupScreenConstants.SMALL_BUTTON_WIDTH,
                    16
                ).method_46431();

                method_37063(kickButton);
            }
        }
    }

    /**
     * The field and invite button sit at panelY + 65. Invitation rows start at panelY + 40 + 65 +
     * 15 = panelY + 120, the same y that renderInvitationsTab reaches after its two headers, and
     * are spaced 20 apart.
     */
    private void createInvitationsTabContent(int panelX, int panelY) {
        if (!isOwner()) return;

        int contentY = panelY + GroupScreenConstants.CONTENT_START_Y_OFFSET;
        int playerNameFieldWidth = GroupScreenConstants.BUTTON_WIDTH;

        // Reuse the existing field so typed text survives a rebuild
        if (invitePlayerNameField == null) {
            invitePlayerNameField = new class_342(
                field_22793,
                panelX + GroupScreenConstants.CONTENT_PADDING,
                contentY,
                playerNameFieldWidth,
                GroupScreenConstants.BUTTON_HEIGHT,
                class_2561.method_43471("ui.zenithra.group.invitations.player_name_label")
            );
            invitePlayerNameField.method_1880(16);
            invitePlayerNameField.method_47404(class_2561.method_43471("ui.zenithra.group.invitations.player_name_placeholder"));
        } else {
            // The panel position is recomputed from the screen size on every rebuild, so the
            // reused field is moved to match it.
            invitePlayerNameField.method_46421(panelX + GroupScreenConstants.CONTENT_PADDING);
            invitePlayerNameField.method_46419(contentY);
        }
        // The field is re-added after every clear, whether it was just created or reused.
        method_37063(invitePlayerNameField);

        class_4185 inviteButton = class_4185.method_46430(
            class_2561.method_43471("ui.zenithra.group.invitations.invite_button"),
            button -> onInvitePlayer()
        ).method_46434(panelX + GroupScreenConstants.CONTENT_PADDING + playerNameFieldWidth + 10, contentY, GroupScreenConstants.SMALL_BUTTON_WIDTH, GroupScreenConstants.BUTTON_HEIGHT).method_46431();

        method_37063(inviteButton);

        Optional<Group> groupOpt = getGroup();
        if (groupOpt.isEmpty()) return;

        Group group = groupOpt.get();
        List<GroupInvitation> groupInvitations = ClientGroupInvitationCache.getInvitationsByGroup(group.getGroupId());

        int startY = panelY + GroupScreenConstants.TAB_HEADER_OFFSET + GroupScreenConstants.CONTENT_START_Y_OFFSET + 15;
        // Up to 10 rows are shown from invitationsScrollOffset; a stale offset past the end yields
        // a negative count and no buttons.
        int displayCount = Math.min(GroupScreenConstants.MAX_VISIBLE_INVITATIONS, groupInvitations.size() - invitationsScrollOffset);

        for (int i = 0; i < displayCount; i++) {
            int index = i + invitationsScrollOffset;
            if (index >= groupInvitations.size())
                break;

            GroupInvitation invitation = groupInvitations.get(index);
            UUID inviteeId = invitation.inviteeId();

            int lineY = startY + i * GroupScreenConstants.INVITATION_LINE_HEIGHT;

            class_4185 removeButton = class_4185.method_46430(
                class_2561.method_43471("ui.zenithra.group.invitations.remove"),
                btn -> onRemoveInvitation(inviteeId)
            ).method_46434(
                panelX + GroupScreenConstants.PANEL_WIDTH - GroupScreenConstants.CONTENT_PADDING - GroupScreenConstants.SMALL_BUTTON_WIDTH,
                lineY - 6,
                GroupScreenConstants.SMALL_BUTTON_WIDTH,
                16
            ).method_46431();

            method_37063(removeButton);
        }
    }

    /**
     * Blank or all-space input sends nothing. The name is sent trimmed and the field is cleared,
     * but neither the invitation cache nor the screen is updated here.
     */
    private void onInvitePlayer() {
        if (invitePlayerNameField == null || invitePlayerNameField.method_1882().trim().isEmpty()) {
            return;
        }

        String playerName = invitePlayerNameField.method_1882().trim();
        ClientPlayNetworking.send(new GroupInviteCreatePayload(playerName));

        invitePlayerNameField.method_1852("");
    }

    /**
     * The rebuild happens at once, but the member list comes from ClientGroupCache, which this
     * method does not change, so the kicked player stays listed until that cache changes.
     */
    private void onKickPlayer(UUID targetId) {
        ClientPlayNetworking.send(new GroupKickPayload(targetId.toString()));
        refreshScreen();
    }

    /**
     * Unlike a kick, the local invitation cache is changed right away, so the rebuild already
     * drops the row and its remove button.
     */
    private void onRemoveInvitation(UUID inviteeId) {
        ClientPlayNetworking.send(new GroupInviteRemovePayload(inviteeId.toString()));
        ClientGroupInvitationCache.removeInvitation(inviteeId, getGroup().get().getGroupId());
        refreshScreen();
    }

    /**
     * The screen goes through method_25419 right after sending, without waiting for the server to
     * confirm.
     */
    private void onDisbandGroup() {
        ClientPlayNetworking.send(new GroupDisbandPayload());
        method_25419();
    }

    private void onLeaveGroup() {
        ClientPlayNetworking.send(new GroupLeavePayload());
        method_25419();
    }

    /**
     * Performs the same rebuild as switchTab but keeps the active tab and both scroll offsets, so
     * a scrolled list stays in place.
     */
    public void refreshScreen() {
        if (activeTab != Tab.INVITATIONS) {
            this.invitePlayerNameField = null;
        }
        this.method_37067();
        this.method_25426();
    }

    /**
     * Centres the panel horizontally; on a width of 854 it gives (854 − 400) / 2 = 227, and the
     * result is negative when the screen is narrower than 400.
     */
    private int getPanelX() {
        return (this.field_22789 - GroupScreenConstants.PANEL_WIDTH) / 2;
    }

    private int getPanelY() {
        return (this.field_22790 - GroupScreenConstants.PANEL_HEIGHT) / 2;
    }

    /**
     * Leadership is checked against the group's own isLeader with the local UUID; it is false when
     * there is no player or group. Each call repeats the cache lookup.
     */
    private boolean isOwner() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return false;

        Optional<Group> groupOpt = getGroup();
        return groupOpt.isPresent() && groupOpt.get().isLeader(client.field_1724.method_5667());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // This calls the superclass method_25420 directly, not the empty override below.
        super.method_25420(context, mouseX, mouseY, delta);

        Optional<Group> groupOpt = getGroup();
        // The screen also leaves mid-display if the group disappears from the cache, for example
        // after leaving or disbanding.
        if (groupOpt.isEmpty()) {
            method_25419();
            return;
        }

        renderPanel(context);
        super.method_25394(context, mouseX, mouseY, delta);
        // Tab text is drawn after the superclass pass, so it lies over the panel fill and the
        // widgets.
        renderTabContent(context);
    }

    /**
     * The background is drawn once, at the start of method_25394 before the panel, not again by
     * the superclass render.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    private void renderPanel(class_332 context) {
        int panelX = getPanelX();
        int panelY = getPanelY();

        context.method_25294(panelX, panelY, panelX + GroupScreenConstants.PANEL_WIDTH, panelY + GroupScreenConstants.PANEL_HEIGHT, Colors.PANEL_BG_COLOR);
        drawBorder(context, panelX, panelY, GroupScreenConstants.PANEL_WIDTH, GroupScreenConstants.PANEL_HEIGHT);
    }

    /**
     * Draws a 1-pixel frame just outside the rectangle. The top and bottom bars run from x − 1 to
     * x + width + 1 so they cover the corners, while the side bars span only y to y + height.
     */
    private void drawBorder(class_332 context, int x, int y, int width, int height) {
        context.method_25294(x - 1, y - 1, x + width + 1, y, Colors.BORDER_COLOR);
        context.method_25294(x - 1, y + height, x + width + 1, y + height + 1, Colors.BORDER_COLOR);
        context.method_25294(x - 1, y, x, y + height, Colors.BORDER_COLOR);
        context.method_25294(x + width, y, x + width + 1, y + height, Colors.BORDER_COLOR);
    }

    private void renderTabContent(class_332 context) {
        switch (activeTab) {
            case OVERVIEW -> renderOverviewTab(context);
            case MEMBERS -> renderMembersTab(context);
            case INVITATIONS -> renderInvitationsTab(context);
        }
    }

    private void renderOverviewTab(class_332 context) {
        Optional<Group> groupOpt = getGroup();
        if (groupOpt.isEmpty()) return;

        Group group = groupOpt.get();
        int startY = getPanelY() + GroupScreenConstants.TAB_HEADER_OFFSET;
        drawCenteredTranslatable(context, "ui.zenithra.group.overview.header", startY, Colors.COLOR_CYAN);
        startY += GroupScreenConstants.CONTENT_PADDING;

        // A new formatter is made every frame, so the JVM's default time zone applies.
        // getCreationTime is passed to Date as milliseconds since the epoch, giving day.month.year
        // with 24-hour time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        String creationDate = dateFormat.format(new Date(group.getCreationTime()));
        drawCenteredComponent(context, class_2561.method_43469("ui.zenithra.group.overview.created", creationDate), startY, Colors.COLOR_WHITE);
        // Each overview line advances by the 12-pixel line height plus 3 pixels of gap, 15 in all.
        startY += GroupScreenConstants.MEMBER_LINE_HEIGHT + 3;

        // The member limit comes from the client's cached config, not from the group itself.
        int maxSize = ConfigCache.getGroupConfig().maxGroupSize;
        drawCenteredComponent(context, class_2561.method_43469("ui.zenithra.group.overview.members", group.getMemberCount(), maxSize), startY, Colors.COLOR_WHITE);
        startY += GroupScreenConstants.MEMBER_LINE_HEIGHT + 3;

        String leaderName = ClientPlayerNameUtil.getPlayerName(group.getLeaderId());
        drawCenteredComponent(context, class_2561.method_43469("ui.zenithra.group.overview.leader", leaderName), startY, Colors.COLOR_YELLOW);
    }

    private void renderMembersTab(class_332 context) {
        Optional<Group> groupOpt = getGroup();
        if (groupOpt.isEmpty()) return;

        Group group = groupOpt.get();
        int panelX = getPanelX();
        int startY = getPanelY() + GroupScreenConstants.TAB_HEADER_OFFSET;
        drawCenteredTranslatable(context, "ui.zenithra.group.members.header", startY, Colors.COLOR_CYAN);
        startY += GroupScreenConstants.CONTENT_PADDING;

        List<UUID> memberIds = new ArrayList<>(group.getMemberIds());
        if (memberIds.isEmpty()) {
            context.method_51439(field_22793, class_2561.method_43471("ui.zenithra.group.members.no_members"),
                panelX + GroupScreenConstants.CONTENT_PADDING, startY, Colors.COLOR_GRAY, false);
            return;
        }

        // This uses the same offset and count rule as createMembersTabContent, so drawn rows and
        // kick buttons cover the same members.
        int displayCount = Math.min(GroupScreenConstants.MAX_VISIBLE_MEMBERS, memberIds.size() - membersScrollOffset);

        for (int i = 0; i < displayCount; i++) {
            int index = i + membersScrollOffset;
            if (index >= memberIds.size()) break;

            UUID memberId = memberIds.get(index);
            GroupMember member = group.getMember(memberId);
            if (member == null) continue;

            int lineY = startY + i * GroupScreenConstants.MEMBER_LINE_HEIGHT;
            // Online status is looked up per member and per frame, so the icon and its colour
            // follow changes without a rebuild.
            boolean isOnline = GroupMemberOnlineStatus.isMemberOnline(group.getGroupId(), memberId);
            context.method_51433(field_22793, isOnline ? GroupIcons.ICON_ONLINE : GroupIcons.ICON_OFFLINE,
                panelX + GroupScreenConstants.CONTENT_PADDING, lineY,
                isOnline ? Colors.COLOR_GREEN : Colors.COLOR_GRAY, false);

            String playerName = ClientPlayerNameUtil.getPlayerName(memberId);
            // Names start 12 pixels right of the status icon column.
            int nameX = panelX + GroupScreenConstants.CONTENT_PADDING + 12;
            context.method_51433(field_22793, playerName, nameX, lineY, Colors.COLOR_WHITE, false);

            if (member.isLeader()) {
                // The leader icon is placed after the rendered width of the name plus 5 pixels, so
                // it follows names of any length.
                int leaderIconX = nameX + field_22793.method_1727(playerName) + 5;
                context.method_51433(field_22793, GroupIcons.ICON_LEADER, leaderIconX, lineY, Colors.COLOR_YELLOW, false);
            }
        }
    }

    private void renderInvitationsTab(class_332 context) {
        Optional<Group> groupOpt = getGroup();
        // This is checked again here, so a player who stops being leader while on this tab sees no
        // invitation text.
        if (groupOpt.isEmpty() || !isOwner()) return;

        Group group = groupOpt.get();
        int panelX = getPanelX();
        int startY = getPanelY() + GroupScreenConstants.TAB_HEADER_OFFSET;

        drawCenteredTranslatable(context, "ui.zenithra.group.invitations.header", startY, Colors.COLOR_CYAN);
        startY += GroupScreenConstants.CONTENT_START_Y_OFFSET;
        context.method_51439(field_22793, class_2561.method_43471("ui.zenithra.group.invitations.list_header"),
            panelX + GroupScreenConstants.CONTENT_PADDING, startY, Colors.COLOR_CYAN, false);
        startY += GroupScreenConstants.MEMBER_LINE_HEIGHT + 3;

        List<GroupInvitation> groupInvitations = ClientGroupInvitationCache.getInvitationsByGroup(group.getGroupId());
        if (groupInvitations.isEmpty()) {
            context.method_51439(field_22793, class_2561.method_43471("ui.zenithra.group.invitations.no_invitations"),
                panelX + GroupScreenConstants.CONTENT_PADDING, startY, Colors.COLOR_GRAY, false);
            return;
        }

        int displayCount = Math.min(GroupScreenConstants.MAX_VISIBLE_INVITATIONS, groupInvitations.size() - invitationsScrollOffset);

        for (int i = 0; i < displayCount; i++) {
            int index = i + invitationsScrollOffset;
            if (index >= groupInvitations.size()) break;

            GroupInvitation invitation = groupInvitations.get(index);

            int lineY = startY + i * GroupScreenConstants.INVITATION_LINE_HEIGHT;
            String inviteeName = ClientPlayerNameUtil.getPlayerName(invitation.inviteeId());
            context.method_51439(field_22793, class_2561.method_43469("ui.zenithra.group.invitations.invitation_to", inviteeName),
                panelX + GroupScreenConstants.CONTENT_PADDING, lineY, Colors.COLOR_WHITE, false);
        }
    }

    private void drawCenteredTranslatable(class_332 context, String translationKey, int y, int color) {
        class_2561 component = class_2561.method_43471(translationKey);
        drawCenteredComponent(context, component, y, color);
    }

    /**
     * Centres on the whole screen width rather than the panel, which matches because the panel
     * itself is centred. On a width of 854, a 100-pixel text is drawn at 427 − 50 = 377.
     */
    private void drawCenteredComponent(class_332 context, class_2561 component, int y, int color) {
        int centerX = this.field_22789 / 2;
        int componentWidth = this.field_22793.method_27525(component);
        context.method_51439(field_22793, component, centerX - componentWidth / 2, y, color, false);
    }

    /**
     * Scrolling moves the list of the open tab by one row a notch, as far as its last rows.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        Optional<Group> groupOpt = getGroup();
        if (groupOpt.isEmpty()) return false;
        // Positive vertical amounts move toward earlier rows. With 15 members the members offset
        // is clamped to 0..3, and with 4 invitations the upper bound is max(0, 4 − 10) = 0.
        int step = verticalAmount > 0 ? -1 : 1;
        if (activeTab == Tab.MEMBERS) {
            membersScrollOffset = Math.clamp(membersScrollOffset + step, 0,
                Math.max(0, groupOpt.get().getMemberIds().size() - GroupScreenConstants.MAX_VISIBLE_MEMBERS));
        } else if (activeTab == Tab.INVITATIONS) {
            invitationsScrollOffset = Math.clamp(invitationsScrollOffset + step, 0,
                Math.max(0, ClientGroupInvitationCache.getInvitationsByGroup(groupOpt.get().getGroupId()).size() - GroupScreenConstants.MAX_VISIBLE_INVITATIONS));
        }
        // The screen is rebuilt and the scroll reported as handled even on the overview tab, where
        // no offset changes.
        refreshScreen();
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

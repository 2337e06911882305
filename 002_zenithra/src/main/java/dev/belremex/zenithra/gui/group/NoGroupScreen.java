/*
 * Shows a centered panel for a player with no group: a button that sends a create-group request,
 * and a scrollable list of invitations read from ClientGroupInvitationCache for the local player.
 * The list has two halves that must agree. createInvitationButtons adds the accept and decline
 * widgets when the screen is built, and renderInvitationsList draws the matching text on every
 * frame. Both read invitationScrollOffset, which the scroll handler changes before it rebuilds the
 * widgets. Declining also rebuilds the screen, while creating a group or accepting an invitation
 * closes it.
 */
package dev.belremex.zenithra.gui.group;

import dev.belremex.zenithra.constants.Colors;
import dev.belremex.zenithra.group.ClientGroupInvitationCache;
import dev.belremex.zenithra.group.GroupInvitation;
import dev.belremex.zenithra.network.group.GroupAcceptPayload;
import dev.belremex.zenithra.network.group.GroupCreatePayload;
import dev.belremex.zenithra.network.group.GroupDeclinePayload;
import dev.belremex.zenithra.util.ClientPlayerNameUtil;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Screen that appears when player has no group.
 * Allows creating a group and accepting invitations.
 */
public class NoGroupScreen extends class_437 {

    /**
     * Index of the first invitation shown. Both the button builder and the text renderer read it,
     * so the buttons and text rows stay paired.
     */
    private int invitationScrollOffset = 0;

    public NoGroupScreen() {
        super(class_2561.method_43471("ui.zenithra.group.no_group.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int panelY = getPanelY();

        // Create Group button
        int buttonY = panelY + GroupScreenConstants.CONTENT_START_Y_OFFSET;
        class_4185 createButton = class_4185.method_46430(
            class_2561.method_43471("ui.zenithra.group.no_group.create_button"),
            button -> onCreateGroup()
        )
        .method_46434(centerX - 100, buttonY, GroupScreenConstants.BUTTON_WIDTH, GroupScreenConstants.BUTTON_HEIGHT)
        .method_46431();
        this.method_37063(createButton);

        // Accept/Decline buttons for invitations
        buttonY += 40;
        // The invitation area starts 40 below the create button's top. The text side places its
        // rows from BUTTON_HEIGHT + 20 instead, so buttons and text line up only while
        // BUTTON_HEIGHT is 20.
        createInvitationButtons(buttonY);
    }

    private void createInvitationButtons(int startY) {
        class_310 client = class_310.method_1551();
        // With no local player there is no id to look up in the cache, so no invitation buttons
        // are added.
        if (client.field_1724 == null) {
            return;
        }

        UUID playerId = client.field_1724.method_5667();
        List<GroupInvitation> invitations = ClientGroupInvitationCache.getInvitations(playerId);

        if (invitations.isEmpty()) {
            return; // No invitations to show buttons for
        }

        int panelX = getPanelX();
        int invitationY = startY + 15; // Start below header

        // Create buttons for the visible invitations, starting at the scroll offset; four rows fit
        // in the panel
        int maxVisible = 4;
        // With 6 invitations and an offset of 2, this is min(4, 4) = 4, showing indices 2 to 5. If
        // the offset exceeds the list size, the result is zero or negative and the loop adds
        // nothing.
        int displayCount = Math.min(maxVisible, invitations.size() - invitationScrollOffset);

        for (int i = 0; i < displayCount; i++) {
            int idx = i + invitationScrollOffset;
            if (idx >= invitations.size()) break;

            // Each button's handler captures this invitation's group id when it is built, so the
            // buttons follow a changed list or offset only after a rebuild.
            GroupInvitation invitation = invitations.get(idx);
            // Each row sits INVITATION_LINE_HEIGHT below the one before it, and the buttons are
            // raised 2 pixels against the text drawn at the same entryY.
            int entryY = invitationY + (i * GroupScreenConstants.INVITATION_LINE_HEIGHT);

            // Accept button
            class_4185 acceptButton = class_4185.method_46430(
                class_2561.method_43471("ui.zenithra.group.no_group.accept"),
                button -> onAcceptInvitation(invitation.groupId())
            )
            .method_46434(panelX + GroupScreenConstants.NO_GROUP_PANEL_WIDTH - GroupScreenConstants.CONTENT_PADDING - 160 - 5, entryY - 2, GroupScreenConstants.SMALL_BUTTON_WIDTH, 16)
            .method_46431();
            // Accept starts 165 pixels left of the panel's padded right edge, and decline, added
            // next, ends exactly at that edge. Both are SMALL_BUTTON_WIDTH wide and 16 high.
            this.method_37063(acceptButton);

            // Decline button
            class_4185 declineButton = class_4185.method_46430(
                class_2561.method_43471("ui.zenithra.group.no_group.decline"),
                button -> onDeclineInvitation(invitation.groupId())
            )
            .method_46434(panelX + GroupScreenConstants.NO_GROUP_PANEL_WIDTH - GroupScreenConstants.CONTENT_PADDING - GroupScreenConstants.SMALL_BUTTON_WIDTH, entryY - 2, GroupScreenConstants.SMALL_BUTTON_WIDTH, 16)
            .method_46431();
            this.method_37063(declineButton);
        }
    }

    private void onCreateGroup() {
        // Send packet to server to create a group
        ClientPlayNetworking.send(new GroupCreatePayload());
        this.method_25419();
    }

    private int getPanelX() {
        // With a screen width of 400 and a panel width of 300, this gives 50; integer division
        // drops any odd half pixel.
        return (this.field_22789 - GroupScreenConstants.NO_GROUP_PANEL_WIDTH) / 2;
    }

    private int getPanelY() {
        return (this.field_22790 - GroupScreenConstants.NO_GROUP_PANEL_HEIGHT) / 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The order matters: the panel is drawn first, then the widgets through the superclass so
        // the buttons sit on the panel, and the invitation text last so nothing covers it.
        super.method_25420(graphics, mouseX, mouseY, delta);
        renderPanel(graphics);
        super.method_25394(graphics, mouseX, mouseY, delta);
        renderInvitationsList(graphics);
    }

    /**
     * The background is drawn once, at the start of method_25394 before the panel, not again by
     * the superclass render.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
    }

    private void renderPanel(class_332 graphics) {
        int panelX = getPanelX();
        int panelY = getPanelY();
        int panelWidth = GroupScreenConstants.NO_GROUP_PANEL_WIDTH;
        int panelHeight = GroupScreenConstants.NO_GROUP_PANEL_HEIGHT;

        graphics.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, Colors.PANEL_BG_COLOR);
        drawBorder(graphics, panelX, panelY, panelWidth, panelHeight);
    }

    private void drawBorder(class_332 graphics, int x, int y, int width, int height) {
        // The four one-pixel strips lie just outside the rectangle. The top and bottom strips run
        // from x - 1 to x + width + 1, so they also cover the corners.
        graphics.method_25294(x - 1, y - 1, x + width + 1, y, Colors.BORDER_COLOR);
        graphics.method_25294(x - 1, y + height, x + width + 1, y + height + 1, Colors.BORDER_COLOR);
        graphics.method_25294(x - 1, y, x, y + height, Colors.BORDER_COLOR);
        graphics.method_25294(x + width, y, x + width + 1, y + height, Colors.BORDER_COLOR);
    }

    /**
     * Draws only the text side of the list; the matching buttons are made in
     * createInvitationButtons with the same offset, maximum of 4 and 20 spacing, and both must
     * change together.
     */
    private void renderInvitationsList(class_332 graphics) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        UUID playerId = client.field_1724.method_5667();
        List<GroupInvitation> invitations = ClientGroupInvitationCache.getInvitations(playerId);

        if (invitations.isEmpty()) {
            return; // Don't render anything if no invitations
        }

        int panelX = getPanelX();
        int panelY = getPanelY();
        int createButtonBottomY = panelY + GroupScreenConstants.CONTENT_START_Y_OFFSET + GroupScreenConstants.BUTTON_HEIGHT;
        // The header sits 20 below the create button's bottom edge, and the rows start 15 below
        // the header, matching the 15 offset in createInvitationButtons.
        int invitationY = createButtonBottomY + 20;
        int padding = GroupScreenConstants.CONTENT_PADDING;

        // Header - plain text
        graphics.method_51439(field_22793,
            class_2561.method_43471("ui.zenithra.group.no_group.invitations_header"),
            panelX + padding, invitationY, Colors.COLOR_CYAN, false);
        invitationY += 15;

        // List invitations with plain text
        int maxVisible = 4;
        int displayCount = Math.min(maxVisible, invitations.size() - invitationScrollOffset);

        for (int i = 0; i < displayCount; i++) {
            int idx = i + invitationScrollOffset;
            if (idx >= invitations.size()) break;

            GroupInvitation invitation = invitations.get(idx);
            int entryY = invitationY + (i * GroupScreenConstants.INVITATION_LINE_HEIGHT);

            // Get player name for inviter
            String inviterName = ClientPlayerNameUtil.getPlayerName(invitation.inviterId());
            class_2561 invitationText = class_2561.method_43469("ui.zenithra.group.no_group.invitation_from",
                inviterName);

            // Draw invitation text (buttons are rendered as widgets)
            graphics.method_51439(field_22793, invitationText, panelX + padding, entryY, Colors.COLOR_WHITE, false);
        }
    }

    /**
     * Scrolling moves the invitation list by one row a notch, as far as its last four rows.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return false;
        }
        int count = ClientGroupInvitationCache.getInvitations(client.field_1724.method_5667()).size();
        // A positive vertical amount moves the list up one row, and any other value moves it down.
        // The clamp keeps the offset between 0 and count - 4, so with 6 invitations it stops at 2,
        // and with four or fewer it stays at 0.
        invitationScrollOffset = Math.clamp(invitationScrollOffset + (verticalAmount > 0 ? -1 : 1), 0, Math.max(0, count - 4));
        // The widgets are rebuilt so the buttons follow the new offset; the text picks up the
        // offset on the next frame without help.
        this.method_37067();
        this.method_25426();
        // The scroll is reported as handled even when there are no invitations.
        return true;
    }

    private void onAcceptInvitation(UUID groupId) {
        ClientPlayNetworking.send(new GroupAcceptPayload(groupId.toString()));
        this.method_25419();
    }

    private void onDeclineInvitation(UUID groupId) {
        // Unlike accept, decline keeps the screen open. The invitation leaves the local cache and
        // the screen is rebuilt with the shorter list, while invitationScrollOffset keeps its
        // value.
        ClientPlayNetworking.send(new GroupDeclinePayload(groupId.toString()));
        // Remove from client cache immediately
        ClientGroupInvitationCache.removeInvitation(
            class_310.method_1551().field_1724.method_5667(),
            groupId
        );
        this.refreshScreen(); // Refresh to update invitation list
    }

    /**
     * Refresh screen after invitation changes.
     */
    public void refreshScreen() {
        // method_37067 runs before method_25426 so the rebuilt buttons replace the ones already
        // present rather than being added to them.
        method_37067();
        method_25426();
    }
}

package dev.belremex.zenithra;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Centralized message keys for translation
 * All user-facing text should be defined here as translation keys
 */
public enum Messages {

    // CityBoundaryManager messages
    CITY_ADDED_TO_CITY("message.zenithra.city.added_to_city"),
    CITY_DELETED("message.zenithra.city.deleted"),
    CITY_DELETE_REQUIRED("message.zenithra.city.delete_required"),
    CITY_CURRENT_POINTS("message.zenithra.city.current_points"),
    CITY_POINT_REMOVED("message.zenithra.city.point_removed"),
    CITY_CREATED("message.zenithra.city.created"),
    CITY_BLOCK_ALREADY_BELONGS("message.zenithra.city.block_already_belongs"),
    CITY_NOT_ENOUGH_BLOCKS("message.zenithra.city.not_enough_blocks"),
    CITY_BOUNDARY_DETECTION_FAILED("message.zenithra.city.boundary_detection_failed"),
    CITY_VALIDATION_FAILED("message.zenithra.city.validation_failed"),

    // City validation messages
    CITY_NOT_FOUND("message.zenithra.city.not_found"),
    CITY_NO_PERMISSION("message.zenithra.city.no_permission"),
    CITY_PVP_DISABLED("message.zenithra.city.pvp_disabled"),

    // City member management messages
    CITY_ONLY_OWNER_ADD_MEMBERS("message.zenithra.city.only_owner_add_members"),
    CITY_ONLY_OWNER_REMOVE_MEMBERS("message.zenithra.city.only_owner_remove_members"),
    CITY_ONLY_OWNER_CHANGE_SETTINGS("message.zenithra.city.only_owner_change_settings"),
    CITY_ONLY_OWNER_DISSOLVE("message.zenithra.city.only_owner_dissolve"),
    CITY_PLAYER_NOT_FOUND("message.zenithra.city.player_not_found"),
    CITY_PLAYER_ADDED("message.zenithra.city.player_added"),
    CITY_MEMBER_REMOVED("message.zenithra.city.member_removed"),
    CITY_SETTING_CHANGED("message.zenithra.city.setting_changed"),
    CITY_DISSOLVED("message.zenithra.city.dissolved"),

    // Command Messages
    COMMAND_NO_PLAYER_FOUND("command.zenithra.killIndicator.no_player_found"),
    COMMAND_RESET_INDICATOR_SUCCESS("command.zenithra.killIndicator.reset_success"),
    COMMAND_RESET_INDICATOR_FAILED("command.zenithra.killIndicator.reset_failed"),
    COMMAND_INVALID_STATE("command.zenithra.killIndicator.invalid_state"),
    COMMAND_SET_INDICATOR_SUCCESS("command.zenithra.killIndicator.set_success"),
    COMMAND_SET_INDICATOR_FAILED("command.zenithra.killIndicator.set_failed"),

    // Group system messages
    GROUP_SYSTEM_NOT_INITIALIZED("message.zenithra.group.system_not_initialized"),
    GROUP_ALREADY_IN_GROUP("message.zenithra.group.already_in_group"),
    GROUP_NOT_IN_GROUP("message.zenithra.group.not_in_group"),
    GROUP_NO_PENDING_INVITATIONS("message.zenithra.group.no_pending_invitations"),
    GROUP_PLAYER_NOT_FOUND("message.zenithra.group.player_not_found"),

    // Group creation messages
    GROUP_CREATED("message.zenithra.group.created"),
    GROUP_ERROR_CREATING("message.zenithra.group.error_creating"),

    // Group invitation messages
    GROUP_INVITE_FAILED("message.zenithra.group.invite_failed"),
    GROUP_INVITED_PLAYER("message.zenithra.group.invited_player"),
    GROUP_INVITED_BY_PLAYER("message.zenithra.group.invited_by_player"),
    GROUP_INVITE_ACCEPT_BUTTON("message.zenithra.group.invite_accept_button"),
    GROUP_INVITE_DECLINE_BUTTON("message.zenithra.group.invite_decline_button"),
    GROUP_ERROR_INVITING("message.zenithra.group.error_inviting"),

    // Group join/leave messages
    GROUP_ACCEPT_FAILED("message.zenithra.group.accept_failed"),
    GROUP_JOINED("message.zenithra.group.joined"),
    GROUP_ERROR_ACCEPTING("message.zenithra.group.error_accepting"),
    GROUP_DECLINED("message.zenithra.group.declined"),
    GROUP_ERROR_DECLINING("message.zenithra.group.error_declining"),
    GROUP_LEFT_AND_DISBANDED("message.zenithra.group.left_and_disbanded"),
    GROUP_LEFT("message.zenithra.group.left"),
    GROUP_ERROR_LEAVING("message.zenithra.group.error_leaving"),

    // Group kick messages
    GROUP_KICK_FAILED("message.zenithra.group.kick_failed"),
    GROUP_KICKED_PLAYER("message.zenithra.group.kicked_player"),
    GROUP_YOU_WERE_KICKED("message.zenithra.group.you_were_kicked"),
    GROUP_ERROR_KICKING("message.zenithra.group.error_kicking"),

    // Group disband messages
    GROUP_ONLY_LEADER_CAN_DISBAND("message.zenithra.group.only_leader_can_disband"),
    GROUP_DISBANDED("message.zenithra.group.disbanded"),
    GROUP_ERROR_DISBANDING("message.zenithra.group.error_disbanding"),

    // Group list messages
    GROUP_LIST_HEADER("message.zenithra.group.list_header"),
    GROUP_LIST_MEMBER_LEADER_SUFFIX("message.zenithra.group.list_member_leader_suffix"),
    GROUP_ERROR_LISTING("message.zenithra.group.error_listing"),

    // Group info messages
    GROUP_INFO_HEADER("message.zenithra.group.info_header"),
    GROUP_INFO_LEADER("message.zenithra.group.info_leader"),
    GROUP_INFO_MEMBERS("message.zenithra.group.info_members"),
    GROUP_INFO_ONLINE("message.zenithra.group.info_online"),
    GROUP_ERROR_INFO("message.zenithra.group.error_info"),

    // City command messages
    CITY_COMMAND_SYSTEM_NOT_INITIALIZED("command.zenithra.city.system_not_initialized"),
    CITY_COMMAND_NOT_FOUND("command.zenithra.city.not_found"),

    CITY_COMMAND_LIST_NO_CITIES("command.zenithra.city.list.no_cities"),
    CITY_COMMAND_LIST_HEADER("command.zenithra.city.list.header"),
    CITY_COMMAND_LIST_ENTRY("command.zenithra.city.list.entry"),
    CITY_COMMAND_STATUS_ACTIVE("command.zenithra.city.status.active"),
    CITY_COMMAND_STATUS_INACTIVE("command.zenithra.city.status.inactive"),

    CITY_COMMAND_INFO_HEADER("command.zenithra.city.info.header"),
    CITY_COMMAND_INFO_OWNER("command.zenithra.city.info.owner"),
    CITY_COMMAND_INFO_DIMENSION("command.zenithra.city.info.dimension"),
    CITY_COMMAND_INFO_ACTIVE("command.zenithra.city.info.active"),
    CITY_COMMAND_INFO_CENTER("command.zenithra.city.info.center"),

    CITY_COMMAND_ACTIVE_YES("command.zenithra.city.active.yes"),
    CITY_COMMAND_ACTIVE_NO("command.zenithra.city.active.no"),

    CITY_COMMAND_UNKNOWN_PLAYER("command.zenithra.city.unknown_player"),

    CITY_COMMAND_TELEPORT_SUCCESS("command.zenithra.city.teleport.success"),
    CITY_COMMAND_TELEPORT_FAILED("command.zenithra.city.teleport.failed"),

    // Dimension names
    DIMENSION_OVERWORLD("dimension.zenithra.overworld"),
    DIMENSION_THE_NETHER("dimension.zenithra.the_nether"),
    DIMENSION_THE_END("dimension.zenithra.the_end");

    /**
     * Translation key looked up in the language files; renaming it breaks every locale entry that
     * uses it.
     */
    private final String key;

    /**
     * Each constant is tied to exactly one key; two constants can share a key, and nothing here
     * checks for that.
     */
    Messages(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Send this message to a player
     * @param player The player to send to
     * @param args Format arguments for the message
     */
    public void send(class_1657 player, Object... args) {
        // Args fill the key's format placeholders in order, so their count and order must match
        // the translated string for every locale.
        player.method_43496(class_2561.method_43469(key, args));
    }

    /**
     * Send this message to a player's action bar (overlay or chat)
     * @param player The player to send to
     * @param isActionBar true for action bar (overlay), false for chat
     * @param args Format arguments for the message
     */
    public void display(class_1657 player, boolean isActionBar, Object... args) {
        // The boolean picks overlay or chat, so send and display(player, false, ...) both end up
        // in chat, through different player methods.
        player.method_7353(class_2561.method_43469(key, args), isActionBar);
    }

    /**
     * Send this message to a player's action bar
     * @param player The player to send to
     * @param args Format arguments for the message
     */
    public void sendActionBar(class_1657 player, Object... args) {
        // Delegates to display with true so action bar output uses the same component building as
        // chat output.
        display(player, true, args);
    }

    /**
     * Build the translatable component for this message
     * @param args Format arguments for the message
     */
    public class_5250 component(Object... args) {
        // Builds a fresh component on each call, so callers can style or append to it without
        // touching other messages.
        return class_2561.method_43469(key, args);
    }
}

/*
 * Collects the online group members who are in the same world as the given player and within the
 * configured share radius of that player.
 */
package dev.belremex.zenithra.util;

import dev.belremex.zenithra.config.ZenithraConfig;
import dev.belremex.zenithra.group.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public final class DetermineNearbyGroupMembersRule {

    private DetermineNearbyGroupMembersRule() {}

    public static List<class_3222> applies(class_1657 player, Group group,
                                           ZenithraConfig.GroupSettings config) {
        List<class_3222> nearbyMembers = new ArrayList<>();

        for (UUID memberId : group.getMemberIds()) {
            // Each member is looked up by UUID in the server's player list; a null result is
            // skipped by the check below.
            class_3222 member = player.method_5682()
                    .method_3760().method_14602(memberId);

            // Worlds are compared by reference, so members in another dimension are excluded
            // before any distance is measured.
            if (member != null && member.method_37908() == player.method_37908()) {
                double distance = member.method_19538().method_1022(player.method_19538());
                // The radius is inclusive: with a radius of 32, a member exactly 32 blocks away is
                // kept.
                if (distance <= config.shareRadius) {
                    nearbyMembers.add(member);
                }
            }
        }

        return nearbyMembers;
    }
}

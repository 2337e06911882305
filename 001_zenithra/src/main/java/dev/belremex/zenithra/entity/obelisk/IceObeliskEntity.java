/*
 * Makes an obelisk variant that shows the SPHERE_BLUE core, carries a field_23721 attribute of 4
 * instead of 7 (which becomes beam damage), and fires a BLUE beam whose unblocked hits also apply
 * a timed status effect. The base tick loop decides when to fire and calls spawnBeam. This
 * override replaces the base version entirely rather than calling super, so a change to the shared
 * beam setup has to be made in both classes.
 */
package dev.belremex.zenithra.entity.obelisk;

import dev.belremex.zenithra.entity.ModEntities;
import dev.belremex.zenithra.entity.beam.BeamEntity;
import dev.belremex.zenithra.entity.beam.BeamType;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class IceObeliskEntity extends ObeliskEntity {

    public IceObeliskEntity(class_1299<? extends class_1308> entityType, class_1937 level) {
        super(entityType, level);
        // Runs after the base constructor has finished, so it overrides the SPHERE value that the
        // field initialiser gave coreType.
        this.setCoreType(ObeliskCoreType.SPHERE_BLUE);
    }

    /**
     * Starts from the base attribute set and replaces only the field_23721 value; spawnBeam reads
     * that value as beam damage, so blue beams deal 4 instead of 7.
     */
    public static class_5132.class_5133 createAttributes() {
        return ObeliskEntity.createAttributes()
                .method_26868(class_5134.field_23721, 4.0D);
    }

    @Override
    protected void spawnBeam(class_1309 target) {
        if (this.method_37908() instanceof class_3218 serverLevel) {
            BeamEntity beam = ModEntities.BEAM.method_5883(serverLevel);
            if (beam == null) return;
            beam.method_5808(
                    this.method_23317(),
                    this.method_23318() + this.method_17682() / 2.0,
                    this.method_23321(),
                    this.method_36454(),
                    this.method_36455()
            );

            beam.setBeamType(BeamType.BLUE);
            beam.setTargetEntity(target);
            beam.setDamage((float) this.method_45325(class_5134.field_23721));
            beam.setHitCallback((entity, startPos, endPos, dmg) -> {
                if (entity instanceof class_1657 player && player.method_6039()) {
                    class_1799 handStack = player.method_6030();
                    if (!handStack.method_7960()) {
                        // Determine which hand has the shield
                        class_1268 hand = player.method_6058();
                        class_1304 slot = (hand == class_1268.field_5808)
                            ? class_1304.field_6173
                            : class_1304.field_6171;
                        handStack.method_7970(handStack.method_7936(), player, slot);
                    }
                    return;
                }
                entity.method_5643(
                        beam.method_48923().method_48831(),
                        dmg
                );

                // Normalised vector from the beam's start to its end, so the push has length
                // knock, here 1, whatever the beam's length.
                class_243 dir = endPos.method_1020(startPos).method_1029();
                double knock = 1.0;
                entity.method_5762(dir.field_1352 * knock, dir.field_1351 * knock, dir.field_1350 * knock);

                // Lasts 100 ticks at amplifier 2. It is only reached for unblocked hits, because
                // the blocking branch returns first.
                entity.method_6092(new class_1293(class_1294.field_5909, 100, 2));
            });

            serverLevel.method_8649(beam);
        }
    }
}

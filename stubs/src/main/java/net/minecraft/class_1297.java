/* Stand-in for net.minecraft.class_1297 (not served here): declares the members the mod uses. */
package net.minecraft;

import com.mojang.authlib.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import com.mojang.datafixers.types.*;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import com.terraformersmc.modmenu.api.*;
import me.shedaniel.autoconfig.*;
import me.shedaniel.autoconfig.annotation.*;
import me.shedaniel.autoconfig.serializer.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.keybinding.v1.*;
import net.fabricmc.fabric.api.client.model.loading.v1.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.event.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.fabricmc.fabric.api.object.builder.v1.entity.*;
import net.fabricmc.fabric.api.resource.*;
import net.minecraft.server.*;
import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animatable.instance.*;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.model.*;
import software.bernie.geckolib.renderer.*;
import software.bernie.geckolib.util.*;
import java.util.*;
import java.util.function.*;

public abstract class class_1297 {
    public class_2945 field_6011;
    public int field_6012;
    public class_5819 field_5974;
    public class_1297() {}
    public class_1297(class_1299<?> type, class_1937 world) {}
    public java.util.UUID method_5667() { return null; }
    public class_2338 method_24515() { return null; }
    public class_238 method_5829() { return null; }
    public void method_31745(class_1297.class_5529 reason) { }
    public class_2561 method_5477() { return null; }
    public class_2561 method_5476() { return null; }
    public void method_43496(class_2561 message) { }
    public class_1937 method_37908() { return null; }
    public net.minecraft.server.MinecraftServer method_5682() { return null; }
    public double method_23317() { return 0.0; }
    public double method_23318() { return 0.0; }
    public double method_23321() { return 0.0; }
    public class_243 method_19538() { return null; }
    public class_243 method_30950(float tickDelta) { return null; }
    public class_243 method_33571() { return null; }
    public class_243 method_5836(float tickDelta) { return null; }
    public class_243 method_18798() { return null; }
    public void method_5762(double dx, double dy, double dz) { }
    public float method_17681() { return 0f; }
    public float method_17682() { return 0f; }
    public float method_36454() { return 0f; }
    public float method_36455() { return 0f; }
    public boolean method_5805() { return false; }
    public boolean method_5767() { return false; }
    public float method_5739(class_1297 entity) { return 0f; }
    public double method_5649(double x, double y, double z) { return 0.0; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { }
    public void method_5859(double x, double y, double z) { }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5650(class_1297.class_5529 reason) { }
    public void method_31472() { }
    public class_1299<?> method_5864() { return null; }
    public void method_18382() { }
    public void method_5773() { }
    public void method_5783(class_3414 sound, float volume, float pitch) { }
    public class_1542 method_5706(class_1935 item) { return null; }
    public class_8109 method_48923() { return null; }
    public class_5819 method_59922() { return null; }
    protected void method_5693(class_2945.class_9222 builder) { }
    public void method_5652(class_2487 nbt) { }
    public void method_5749(class_2487 nbt) { }
    public enum class_5529 {
        field_26998;
    }
}

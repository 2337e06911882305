/* Stand-in for net.minecraft.class_1308 (not served here): declares the members the mod uses. */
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

public abstract class class_1308 extends class_1309 {
    public class_1355 field_6185;
    public class_1355 field_6201;
    public class_1308() {}
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {}
    public static class_5132.class_5133 method_26828() { return null; }
    protected void method_5959() { }
    protected void method_5958() { }
    public class_1309 method_5968() { return null; }
    public class_1408 method_5942() { return null; }
    public void method_5971() { }
    public boolean method_5979(class_1936 world, class_3730 spawnReason) { return false; }
    public boolean method_5957(class_4538 world) { return false; }
}

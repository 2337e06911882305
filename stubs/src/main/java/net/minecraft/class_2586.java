/* Stand-in for net.minecraft.class_2586 (not served here): declares the members the mod uses. */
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

public abstract class class_2586 {
    public class_1937 field_11863;
    public class_2338 field_11867;
    public class_2586() {}
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {}
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) { }
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) { }
    public class_2487 method_16887(class_7225.class_7874 registryLookup) { return null; }
    public class_2596<class_2602> method_38235() { return null; }
    public void method_5431() { }
    public class_2680 method_11010() { return null; }
    public class_2338 method_11016() { return null; }
    public class_1937 method_10997() { return null; }
}

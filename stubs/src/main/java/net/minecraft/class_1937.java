/* Stand-in for net.minecraft.class_1937 (not served here): declares the members the mod uses. */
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

public abstract class class_1937 implements class_1936 {
    public boolean field_9236;
    public class_5819 field_9229;
    public class_2586 method_8321(class_2338 pos) { return null; }
    public class_2680 method_8320(class_2338 pos) { return null; }
    public class_5321<class_1937> method_27983() { return null; }
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }
    public net.minecraft.server.MinecraftServer method_8503() { return null; }
    public boolean method_8649(class_1297 entity) { return false; }
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) { return null; }
    public List<? extends class_1657> method_18456() { return null; }
    public class_1657 method_18470(java.util.UUID uuid) { return null; }
    public class_6880<class_1959> method_23753(class_2338 pos) { return null; }
    public int method_8615() { return 0; }
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) { return null; }
}

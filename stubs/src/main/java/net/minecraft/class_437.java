/* Stand-in for net.minecraft.class_437 (not served here): declares the members the mod uses. */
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

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public class_310 field_22787;
    public class_437() {}
    protected class_437(class_2561 title) {}
    protected void method_25426() { }
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { }
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { }
    public boolean method_25421() { return false; }
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
    public void method_25419() { }
    protected <T extends class_364> T method_37063(T element) { return null; }
    protected void method_37067() { }
}

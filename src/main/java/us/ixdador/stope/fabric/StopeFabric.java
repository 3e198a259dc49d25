/*
 * Connects the server and common Fabric API events to the shared platform code, then starts
 * StopeInit once every listener is in place. Lifecycle, tick, data-pack reload, level unload and
 * entity unload events go to ServerHooks. Start, join, world tick, block use and command events go
 * to CallbackEvents. Loot tables get extra pools from LootAdditionList, and ModuleRegistry
 * supplies two resource conditions and the set of items removed from creative tabs. A per-player
 * FootfallTracker map lives across world ticks.
 */
package us.ixdador.stope.fabric;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_3222;

import us.ixdador.stope.impl.StopeInit;
import us.ixdador.stope.impl.event.CallbackEvents;
import us.ixdador.stope.impl.event.FootfallTracker;
import us.ixdador.stope.impl.loot.LootAdditionList;
import us.ixdador.stope.impl.module.ModuleRegistry;
import us.ixdador.stope.impl.platform.ServerHooks;

/**
 * Server-side Fabric entrypoint. Bridges the Fabric API events we need to the shared
 * platform modules and then boots {@link StopeInit}.
 */
public final class StopeFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STOPPED.register(ServerHooks::serverStopped);
        ServerTickEvents.END_SERVER_TICK.register(ServerHooks::endServerTick);
        // ServerHooks hears about every reload, but CallbackEvents only when success is true, so a
        // failed reload never reaches its listeners.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            ServerHooks.dataPacksReloaded(server);
            if (success) {
                CallbackEvents.dataPacksReloaded(server);
            }
        });
        ServerWorldEvents.UNLOAD.register((server, level) -> ServerHooks.levelUnloaded(level));

        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            ServerHooks.entityUnloaded(entity, level);
        });

        // CallbackEvents
        ServerLifecycleEvents.SERVER_STARTING.register(CallbackEvents::serverStarting);
        ServerLifecycleEvents.SERVER_STARTED.register(CallbackEvents::serverStarted);
        ServerPlayConnectionEvents.JOIN.register(
                (listener, sender, server) -> CallbackEvents.playerJoined(listener.method_32311()));
        ServerTickEvents.END_WORLD_TICK.register(CallbackEvents::levelTick);
        // Fabric has no player tick: each level's players are tracked at the end of its tick.
        Map<class_3222, FootfallTracker> footfall = new WeakHashMap<>();
        ServerTickEvents.END_WORLD_TICK.register(level -> level.method_18456().forEach(player ->
                footfall.computeIfAbsent(player, p -> new FootfallTracker()).playerTicked(player)));
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // When level.method_8608() is true the callback returns class_1269.field_5811 at once,
            // and CallbackEvents.playerUseBlock is never asked.
            if (level.method_8608()) {
                return class_1269.field_5811;
            }
            return CallbackEvents.playerUseBlock(player, level, hand, hit);
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, buildContext, selection) ->
                CallbackEvents.registerCommands(dispatcher, buildContext));

        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            // pool() is a supplier called each time a table is modified, so every matching table
            // gets its own built pool; an id with no additions leaves the table unchanged.
            for (LootAdditionList.PoolAddition addition : LootAdditionList.pools(id)) {
                tableBuilder.method_336(addition.pool().get());
            }
        });

        ResourceConditions.register(ModuleRegistry.MODULE_CONDITION, ModuleRegistry::moduleCondition);
        ResourceConditions.register(ModuleRegistry.MOD_LOADED_CONDITION, ModuleRegistry::modLoadedCondition);
        ItemGroupEvents.MODIFY_ENTRIES_ALL.register((tab, entries) -> {
           // The set is fetched once per tab, and the early return skips both scans when nothing
           // is hidden. Filtering the search-tab stacks as well as the display stacks keeps hidden
           // items out of creative search too.
           Set<class_1792> hiddenItems = ModuleRegistry.hiddenItems();
           if (hiddenItems.isEmpty()) {
               return;
           }
           entries.getDisplayStacks().removeIf(stack -> hiddenItems.contains(stack.method_7909()));
           entries.getSearchTabStacks().removeIf(stack -> hiddenItems.contains(stack.method_7909()));
        });

        StopeInit.init();
    }
}

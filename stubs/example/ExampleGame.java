// Example host: plays the part of the game and of Fabric Loader for Combat Distance HUD. It
// reads fabric.mod.json, starts the mod's client entrypoint, sets up a client with a window, a
// world and the local player at 0 0 0, then takes one action a typed line and prints what it
// produced (see README). Not part of the mod.
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class ExampleGame {
    public final class_310 client = new class_310(427, 240);
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final Map<String, class_1297> entities = new HashMap<>();
    private final List<String> output = new ArrayList<>();
    private final FabricClientCommandSource source = message -> output.add(message.getString());
    private final ModMenuApi modMenu;
    private double mouseX;
    private double mouseY;

    /** Loads the mod as Fabric would, then joins a world. */
    public ExampleGame() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                ExampleGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        modMenu = (ModMenuApi) createEntrypoint(entrypoints, "modmenu");
        ((ClientModInitializer) createEntrypoint(entrypoints, "client")).onInitializeClient();

        client.field_1687 = new class_1937();
        client.field_1724 = new class_746("Player", 0, 0, 0);
        client.field_1687.addEntity(client.field_1724);
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
    }

    private static Object createEntrypoint(JsonObject entrypoints, String name) throws Exception {
        String className = entrypoints.getAsJsonArray(name).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Runs one typed line and returns what it printed. */
    public List<String> run(String line) throws InterruptedException {
        output.clear();
        class_437 screenBefore = client.field_1755;
        String[] words = line.trim().split("\\s+");
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), source);
            } catch (CommandSyntaxException e) {
                output.add("error: " + e.getMessage());
            }
        } else {
            act(line, words);
        }
        if (client.field_1755 != screenBefore) {
            output.add("screen: " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
        }
        return output;
    }

    private void act(String line, String[] words) throws InterruptedException {
        switch (words[0]) {
            case "player", "mob" -> place(words);
            case "look" -> client.field_1765 = words[1].equals("none") ? null : new class_3966(entity(words[1]));
            case "attack" -> {
                class_1297 target = entity(words[1]);
                AttackEntityCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, null,
                        target, new class_3966(target));
            }
            case "hurt" -> client.field_1724.field_6235 = 10;
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            case "render" -> render();
            case "modmenu" -> client.method_1507(modMenu.getModConfigScreenFactory().create(client.field_1755));
            case "click", "drag", "release", "scroll", "type", "key" -> input(line, words);
            default -> output.add("unknown line: " + line);
        }
    }

    private void place(String[] words) {
        double x = Double.parseDouble(words[2]);
        double y = Double.parseDouble(words[3]);
        double z = Double.parseDouble(words[4]);
        class_1297 entity = entities.get(words[1]);
        if (entity != null) {
            entity.setPosition(x, y, z);
            return;
        }
        entity = words[0].equals("player") ? new class_1657(words[1], x, y, z) : new class_1297(words[1], x, y, z);
        entities.put(words[1], entity);
        client.field_1687.addEntity(entity);
    }

    private class_1297 entity(String name) {
        class_1297 entity = entities.get(name);
        if (entity == null) {
            throw new IllegalArgumentException("no entity named " + name);
        }
        return entity;
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            for (class_1657 player : client.field_1687.method_18456()) {
                if (player.field_6235 > 0) {
                    player.field_6235--;
                }
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private void render() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0);
        }
        output.addAll(context.calls);
    }

    private void input(String line, String[] words) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            output.add("no screen is open");
            return;
        }
        if (!words[0].equals("type") && !words[0].equals("key")) {
            mouseX = Double.parseDouble(words[1]);
            mouseY = Double.parseDouble(words[2]);
        }
        class_11909 click = new class_11909(mouseX, mouseY, 0);
        switch (words[0]) {
            case "click" -> screen.method_25402(click, false);
            case "drag" -> {
                double dx = Double.parseDouble(words[3]);
                double dy = Double.parseDouble(words[4]);
                screen.method_25403(click, dx, dy);
                mouseX += dx;
                mouseY += dy;
            }
            case "release" -> screen.method_25406(click);
            case "scroll" -> screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
            case "type" -> line.substring(line.indexOf("type") + 5).codePoints()
                    .forEach(c -> screen.method_25400(new class_11905(c)));
            default -> screen.method_25404(new class_11908(Integer.parseInt(words[1])));
        }
    }

    /** Starts the example and reads actions from standard input. */
    public static void main(String[] args) throws Exception {
        ExampleGame game = new ExampleGame();
        System.out.println("Config folder: " + FabricLoader.getInstance().getConfigDir());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                game.run(line).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }
}

// Stand-in for GeckoLib's GeoEntityRenderer: loads its model's files, plays the controllers and records each draw.
package software.bernie.geckolib3.renderers.geo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.imageio.ImageIO;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;
import net.minecraft.class_898;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoEntityRenderer<T extends class_1309 & IAnimatable> extends class_897<T> {
    private static final Map<class_2960, Object> LOADED = new HashMap<>();
    protected final AnimatedGeoModel<T> modelProvider;
    /** Each draw: "entity id, model, texture, animation file". */
    public final List<String> draws = new ArrayList<>();

    protected GeoEntityRenderer(class_898 dispatcher, AnimatedGeoModel<T> modelProvider) {
        super(dispatcher);
        this.modelProvider = modelProvider;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_2960 model = modelProvider.getModelLocation(entity);
        class_2960 texture = method_3931(entity);
        class_2960 file = modelProvider.getAnimationFileLocation(entity);
        load(model);
        load(texture);
        JsonObject animations = ((JsonObject) load(file)).getAsJsonObject("animations");
        for (AnimationController<?> controller : entity.getFactory().getOrCreateAnimationData(entity.method_5628()).controllers) {
            controller.process(entity.field_6002.method_8510(), name -> animations.getAsJsonObject(name).get("animation_length").getAsDouble());
        }
        draws.add(entity.method_5628() + " " + model + " " + texture + " " + file);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return modelProvider.getTextureLocation(entity);
    }

    // As the game's resource manager: assets/<namespace>/<path> from the class path, an image or JSON; missing fails.
    private static Object load(class_2960 id) {
        return LOADED.computeIfAbsent(id, k -> {
            String path = "assets/" + id.method_12836() + "/" + id.method_12832();
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                // A missing texture fails here, whereas Minecraft draws its missing-texture
                // placeholder.
                Objects.requireNonNull(in, "missing resource " + id);
                return path.endsWith(".png") ? Objects.requireNonNull(ImageIO.read(in), "not an image: " + id)
                        : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}

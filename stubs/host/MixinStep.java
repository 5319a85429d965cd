// Stand-in for Mixin's weaving under Forge's launcher: runs a target's method, then each
// @Inject(at = @At("TAIL")) method for it of the mixins in the mod's mixin config, on a mixin
// instance holding the target's @Shadow fields.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinStep {
    public static void run(Object target, String method, Object... args) throws Exception {
        Class<?>[] params = Arrays.stream(args).map(Object::getClass).toArray(Class[]::new);
        target.getClass().getMethod(method, params).invoke(target, args);
        JsonObject config = new Gson().fromJson(new InputStreamReader(
                MixinStep.class.getResourceAsStream("/bonfiresxaerocompat.mixins.json")), JsonObject.class);
        Object[] withInfo = Arrays.copyOf(args, args.length + 1);
        withInfo[args.length] = new CallbackInfo(method, false);
        for (JsonElement name : config.getAsJsonArray("mixins")) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            for (Method injector : mixin.getDeclaredMethods()) {
                Inject inject = injector.getAnnotation(Inject.class);
                if (inject == null || !Arrays.asList(inject.method()).contains(method) || !inject.at()[0].value().equals("TAIL")
                        || !Arrays.equals(Arrays.copyOf(injector.getParameterTypes(), args.length), params)) continue;
                Object instance = mixin.getDeclaredConstructor().newInstance();
                for (Field shadow : mixin.getDeclaredFields()) {
                    if (!shadow.isAnnotationPresent(Shadow.class)) continue;
                    Field field = target.getClass().getDeclaredField(shadow.getName());
                    field.setAccessible(true);
                    shadow.setAccessible(true);
                    // Shadow fields are copied onto a new mixin instance, so assignments to them
                    // never reach the target, unlike Mixin, where a @Shadow field is the target's
                    // own field.
                    shadow.set(instance, field.get(target));
                }
                injector.setAccessible(true);
                injector.invoke(instance, withInfo);
            }
        }
    }
}

/*
 * The mod's config file: a key=value text with # comment lines that holds every static
 * @ModProperty field of the mod's class, read at preInit and again whenever the file changes.
 */
package net.minecraft.scalar.mineall;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.lwjgl.input.Keyboard;

public class ModConfig
{
    private static Class<?> configClass = null;
    private static File     configFile  = null;
    /**
     * Modification time at the last load or save; checkAndReload reloads on any difference from
     * it, so a time moved backwards also counts as a change.
     */
    private static long     lastRead    = 0;

    /**
     * This must run before load, save and properties, which use the class and file it sets;
     * checkAndReload returns false until then. Loading before saving keeps the user's values and
     * rewrites the file with every property, so a key missing from the file is added with the
     * field's current value.
     */
    public static void configure(Class<?> cls, FMLPreInitializationEvent event)
    {
        configClass = cls;
        configFile = event.getSuggestedConfigurationFile();
        load();
        save();
    }

    //reads the file again when it was changed since it was last read
    public static boolean checkAndReload()
    {
        if(null == configFile || configFile.lastModified() == lastRead){
            return false;
        }
        load();
        return true;
    }

    //LWJGL key code of a name such as "KEY_M"; 0 for an unknown name
    public static int getKeyboardNo(String name)
    {
        // Surrounding spaces are trimmed, so " KEY_M " passes "M" to Keyboard.getKeyIndex; a name
        // without the KEY_ prefix gives 0 without asking LWJGL.
        if(null == name || !name.trim().startsWith("KEY_")){
            return 0;
        }
        return Keyboard.getKeyIndex(name.trim().substring(4));
    }

    private static List<Field> properties()
    {
        final List<Field> result = new ArrayList<Field>();
        // Only fields declared on the config class itself count, not inherited ones. Their order,
        // which getDeclaredFields does not fix, is the order of keys in the saved file.
        for(final Field f: configClass.getDeclaredFields()){
            if(Modifier.isStatic(f.getModifiers()) && null != f.getAnnotation(ModProperty.class)){
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    private static void load()
    {
        // The time is taken before the existence check. File.lastModified gives 0 for a missing
        // file, so checkAndReload does not call load on every check while the file stays absent.
        lastRead = configFile.lastModified();
        if(!configFile.exists()){
            return;
        }
        final Properties props = new Properties();
        try(Reader reader = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)){
            props.load(reader);
        }catch(IOException e){
            FMLLog.log.warn("cannot read " + configFile + ": " + e);
            return;
        }
        for(final Field f: properties()){
            final String value = props.getProperty(f.getName());
            // A key absent from the file keeps the field's current value.
            if(null == value){
                continue;
            }
            try{
                // Types are matched exactly. A boolean becomes true only for the text true in any
                // letter case, an int goes through parseInt after trimming, and any other type is
                // given the trimmed text.
                if(boolean.class == f.getType()){
                    f.setBoolean(null, Boolean.parseBoolean(value.trim()));
                }else if(int.class == f.getType()){
                    f.setInt(null, Integer.parseInt(value.trim()));
                }else{
                    f.set(null, value.trim());
                }
            }catch(NumberFormatException | IllegalAccessException e){
                // A bad number such as Limiter=abc is logged and that field keeps its value; the
                // remaining fields are still read.
                FMLLog.log.warn(f.getName() + ": " + e);
            }
        }
    }

    private static void save()
    {
        final StringBuilder sb = new StringBuilder();
        try{
            for(final Field f: properties()){
                final String comment = f.getAnnotation(ModProperty.class).comment();
                if(!comment.isEmpty()){
                    // The annotation's comment goes on its own # line above the key, and
                    // Properties.load skips such lines.
                    sb.append("# ").append(comment).append('\n');
                }
                sb.append(f.getName()).append('=').append(f.get(null)).append('\n');
            }
            configFile.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(configFile.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        }catch(IOException | IllegalAccessException e){
            FMLLog.log.warn("cannot write " + configFile + ": " + e);
        }
        // The time is recorded after writing, so the next checkAndReload does not reload the file
        // this method just wrote.
        lastRead = configFile.lastModified();
    }
}

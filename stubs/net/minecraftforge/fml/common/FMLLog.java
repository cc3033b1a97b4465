// Forge stand-in: FML's Log4j logger, at level INFO.
package net.minecraftforge.fml.common;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

public class FMLLog {
    public static final Logger log = LogManager.getLogger("FML");

    static {
        Configurator.setLevel("FML", Level.INFO);
    }
}

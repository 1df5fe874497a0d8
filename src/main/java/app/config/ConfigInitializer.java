package app.config;

import listeners.ConfigListener;
import services.ServiceConfig;
import settings.AppSettings;

public class ConfigInitializer implements ConfigListener {
    public ConfigInitializer() {
        AppSettings settings = AppSettings.INSTANCE;

        // Every BoolConfig receives the inverse of settings.disabled.
        boolean flag = !settings.disabled;

        new BoolConfigA(flag);
        new LegacyConfig();
        new BoolConfigC(flag);
        new BoolConfigD(flag);
        new BoolConfigE(flag);

        // Exactly one of ServiceConfig or FallbackConfig is built.
        if (settings.useServiceConfig) {
            new ServiceConfig(settings.serviceConfigValue);
        } else {
            new FallbackConfig();
        }

        new EmptyConfig();
    }
}

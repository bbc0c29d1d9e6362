/*
 * getAllBaseUrl reads the system property on each call, so a value set while running applies to
 * later calls.
 */
package config;

/**
 * 接口地址配置：基础地址取自系统属性 app.api.baseUrl（默认指向本机）
 */
public final class AppConfig {
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";

    public static String getAllBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
    }
}

package app.insets;

/** The insets builder from API 30 on; it builds through the platform builder like API 29. */
public class BuilderImplApi30 extends BuilderImplApi29 {
}

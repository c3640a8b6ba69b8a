// Stand-in for Jetpack Compose runtime-saveable SaveableStateHolder (obfuscated name K.c_2).
package K;

public interface c_2 {}

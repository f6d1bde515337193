/*
 * Stand-in for B4A's JavaObject library (not served): methods, constructors and fields by
 * reflection, taking the overload whose parameters take the arguments (boxed primitives, a String
 * for an enum). A JavaObject made with InitializeStatic reaches the class's static members.
 */
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public void InitializeContext(BA ba) {
		setObject(ba.context);
	}

	public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
		for (Constructor<?> c : Class.forName(className).getConstructors())
			if (fits(c.getParameterTypes(), params)) {
				setObject(c.newInstance(convert(c.getParameterTypes(), params)));
				return this;
			}
		throw new NoSuchMethodException(className + " constructor");
	}

	/**
	 * Only public methods, from getMethods, are searched here, while B4A's JavaObject also reaches
	 * non-public methods of the class and its superclasses.
	 */
	public Object RunMethod(String name, Object[] params) throws Exception {
		for (Method m : type().getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), params)) {
				m.setAccessible(true);
				return m.invoke(instance(), convert(m.getParameterTypes(), params));
			}
		throw new NoSuchMethodException(type().getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] params) throws Exception {
		return (JavaObject) ConvertToWrapper(new JavaObject(), RunMethod(name, params));
	}

	/**
	 * Only a public field is found here, while B4A's JavaObject also reads non-public fields.
	 */
	public Object GetField(String name) throws Exception {
		return type().getField(name).get(instance());
	}

	/** An implementation of the interface whose every call raises <prefix>_event(methodName, args). */
	public Object CreateEvent(final BA ba, String interfaceName, String prefix, final Object defaultValue) throws ClassNotFoundException {
		final String event = prefix.toLowerCase(BA.cul) + "_event";
		Class<?> c = Class.forName(interfaceName);
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] { c }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				Object r = ba.raiseEvent2(null, true, event, false, method.getName(), args);
				return r == null ? defaultValue : r;
			}
		});
	}

	private Class<?> type() {
		return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
	}

	private Object instance() {
		return getObject() instanceof Class ? null : getObject();
	}

	private static boolean fits(Class<?>[] types, Object[] params) {
		int n = params == null ? 0 : params.length;
		if (types.length != n)
			return false;
		for (int i = 0; i < n; i++) {
			Class<?> t = types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (params[i] == null ? types[i].isPrimitive() : !(t.isInstance(params[i]) || t.isEnum() && params[i] instanceof String))
				return false;
		}
		return true;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object[] convert(Class<?>[] types, Object[] params) {
		Object[] args = new Object[types.length];
		for (int i = 0; i < args.length; i++)
			args[i] = types[i].isEnum() && params[i] instanceof String ? Enum.valueOf((Class) types[i], (String) params[i]) : params[i];
		return args;
	}
}

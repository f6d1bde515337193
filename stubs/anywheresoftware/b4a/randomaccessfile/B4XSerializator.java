/*
 * Stand-in for B4A's B4XSerializator (not served), with a format of its own: turns null, strings,
 * numbers, booleans, lists and the code's own types (their public fields) into bytes and back.
 */
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class B4XSerializator {
	private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, BOOLEAN = 5, LIST = 6, TYPE = 7;

	public byte[] ConvertObjectToBytes(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		write(new DataOutputStream(bytes), o);
		return bytes.toByteArray();
	}

	public Object ConvertBytesToObject(byte[] data) throws Exception {
		return read(new DataInputStream(new ByteArrayInputStream(data)));
	}

	private void write(DataOutputStream out, Object o) throws Exception {
		if (o == null) {
			out.writeByte(NULL);
		} else if (o instanceof String) {
			out.writeByte(STRING);
			out.writeUTF((String) o);
		} else if (o instanceof Integer) {
			out.writeByte(INT);
			out.writeInt((Integer) o);
		} else if (o instanceof Long) {
			out.writeByte(LONG);
			out.writeLong((Long) o);
		} else if (o instanceof Double) {
			out.writeByte(DOUBLE);
			out.writeDouble((Double) o);
		} else if (o instanceof Boolean) {
			out.writeByte(BOOLEAN);
			out.writeBoolean((Boolean) o);
		} else if (o instanceof java.util.List) {
			out.writeByte(LIST);
			out.writeInt(((java.util.List<?>) o).size());
			for (Object item : (java.util.List<?>) o)
				write(out, item);
		} else {
			// Unlike B4XSerializator, which keeps the entries of a map or an array, this stub
			// writes any other object as its class name and its public non-static fields, ended by
			// an empty name; reading it back needs an accessible no-argument constructor.
			out.writeByte(TYPE);
			out.writeUTF(o.getClass().getName());
			for (Field f : o.getClass().getFields())
				if (!Modifier.isStatic(f.getModifiers())) {
					out.writeUTF(f.getName());
					write(out, f.get(o));
				}
			out.writeUTF("");
		}
	}

	private Object read(DataInputStream in) throws Exception {
		switch (in.readByte()) {
		case NULL:
			return null;
		case STRING:
			return in.readUTF();
		case INT:
			return in.readInt();
		case LONG:
			return in.readLong();
		case DOUBLE:
			return in.readDouble();
		case BOOLEAN:
			return in.readBoolean();
		case LIST:
			ArrayList<Object> list = new ArrayList<Object>();
			for (int n = in.readInt(); n > 0; n--)
				list.add(read(in));
			return list;
		case TYPE:
			Class<?> type = Class.forName(in.readUTF());
			Object o = type.getDeclaredConstructor().newInstance();
			for (String field = in.readUTF(); field.length() > 0; field = in.readUTF())
				type.getField(field).set(o, read(in));
			return o;
		default:
			throw new IOException("Not serialized by B4XSerializator");
		}
	}
}

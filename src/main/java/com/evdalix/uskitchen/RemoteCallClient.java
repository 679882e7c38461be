/*
 * Makes XML-RPC calls over HTTP POST: execute serialises the method name and parameters with
 * writeValue, posts them, parses the reply with the platform DOM parser and turns it back into
 * Java values with parseValue. child does all element lookup and returns null when a parent is
 * missing, so lookups can be chained. A fault reply, or any I/O or parse error, reaches the caller
 * as RemoteCallException. Each call opens its own connection.
 */
package com.evdalix.uskitchen;

import android.util.Base64;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * XML-RPC 客户端：struct 返回 HashMap，array 返回 Object[]，int 返回 Integer，其余返回 String
 */
final class RemoteCallClient
{
    private final String url;
    private final String user;
    private final String password;

    /** The setting "uskitchen.xmlrpc.url", when given, takes the place of url. */
    RemoteCallClient(String url, String user, String password)
    {
        this.url = System.getProperty("uskitchen.xmlrpc.url", url);
        this.user = user;
        this.password = password;
    }

    Object execute(String method, Object[] params) throws RemoteCallException
    {
        // Only the method name is escaped here; parameter text is escaped inside writeValue.
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodCall><methodName>")
                .append(escape(method)).append("</methodName><params>");
        // params is walked before the try, so a null array throws NullPointerException rather than
        // RemoteCallException.
        for (Object param : params)
        {
            body.append("<param>");
            writeValue(body, param);
            body.append("</param>");
        }
        body.append("</params></methodCall>");
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            // Basic authentication is sent only when a non-empty user is set: user and password
            // are joined with a colon, then Base64-encoded without line breaks.
            if (user != null && user.length() > 0)
                connection.setRequestProperty("Authorization", "Basic "
                        + Base64.encodeToString((user + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP));
            Element response;
            // The nested finally blocks close each stream and disconnect even when writing,
            // reading or parsing throws.
            try
            {
                OutputStream out = connection.getOutputStream();
                try
                {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                finally
                {
                    out.close();
                }
                InputStream in = connection.getInputStream();
                try
                {
                    response = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                }
                finally
                {
                    in.close();
                }
            }
            finally
            {
                connection.disconnect();
            }
            Element fault = child(response, "fault");
            if (fault != null)
            {
                // A fault holds a struct; its faultString becomes the exception message. A
                // non-struct fault fails the cast and is wrapped by the general catch below.
                Map faultValue = (Map) parseValue(child(fault, "value"));
                throw new RemoteCallException(String.valueOf(faultValue.get("faultString")), null);
            }
            Element param = child(child(response, "params"), "param");
            // When the reply has no params or param, each child lookup returns null, and the call
            // returns an empty string.
            return param == null ? "" : parseValue(child(param, "value"));
        }
        catch (RemoteCallException e)
        {
            // Rethrown as is so the general catch below does not wrap it a second time.
            throw e;
        }
        catch (Exception e)
        {
            // String.valueOf turns a null message into the text "null".
            throw new RemoteCallException(String.valueOf(e.getMessage()), e);
        }
    }

    private static void writeValue(StringBuilder sb, Object value)
    {
        sb.append("<value>");
        // Integer becomes int, Boolean becomes 1 or 0, Double or Float becomes double, Map becomes
        // struct and Object[] becomes array. Anything else, including null or Long, is sent as
        // escaped string text.
        if (value instanceof Integer)
            sb.append("<int>").append(value).append("</int>");
        else if (value instanceof Boolean)
            sb.append("<boolean>").append((Boolean) value ? 1 : 0).append("</boolean>");
        else if (value instanceof Double || value instanceof Float)
            sb.append("<double>").append(value).append("</double>");
        else if (value instanceof Map)
        {
            sb.append("<struct>");
            for (Object entry : ((Map) value).entrySet())
            {
                // Keys are turned into text, so a map of 1 to "x" gives a member named "1".
                sb.append("<member><name>").append(escape(String.valueOf(((Map.Entry) entry).getKey()))).append("</name>");
                writeValue(sb, ((Map.Entry) entry).getValue());
                sb.append("</member>");
            }
            sb.append("</struct>");
        }
        else if (value instanceof Object[])
        {
            sb.append("<array><data>");
            for (Object item : (Object[]) value)
                writeValue(sb, item);
            sb.append("</data></array>");
        }
        else
            sb.append("<string>").append(escape(String.valueOf(value))).append("</string>");
        sb.append("</value>");
    }

    private static Object parseValue(Element value)
    {
        Element typed = null;
        // The first element inside value names the type; text nodes such as whitespace are
        // skipped.
        for (Node n = value.getFirstChild(); n != null && typed == null; n = n.getNextSibling())
        {
            if (n instanceof Element)
                typed = (Element) n;
        }
        // A value with no type element is a plain string, so its text is returned as is.
        if (typed == null)
            return value.getTextContent();
        String type = typed.getTagName();
        // Text is trimmed first, so <i4> 42 </i4> gives 42; text that is not a number throws
        // NumberFormatException, which execute wraps.
        if (type.equals("int") || type.equals("i4"))
            return Integer.valueOf(typed.getTextContent().trim());
        // Only the text "1" is true; "0" and anything else are false.
        if (type.equals("boolean"))
            return Boolean.valueOf("1".equals(typed.getTextContent().trim()));
        if (type.equals("double"))
            return Double.valueOf(typed.getTextContent().trim());
        if (type.equals("struct"))
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (Node n = typed.getFirstChild(); n != null; n = n.getNextSibling())
            {
                if (n instanceof Element)
                    map.put(child((Element) n, "name").getTextContent(), parseValue(child((Element) n, "value")));
            }
            return map;
        }
        if (type.equals("array"))
        {
            List<Object> items = new ArrayList<Object>();
            for (Node n = child(typed, "data").getFirstChild(); n != null; n = n.getNextSibling())
            {
                if (n instanceof Element)
                    items.add(parseValue((Element) n));
            }
            // Arrays come back as Object[], matching what writeValue accepts.
            return items.toArray();
        }
        // string and any type not handled above come back as their raw text.
        return typed.getTextContent();
    }

    private static Element child(Element parent, String tag)
    {
        // A null parent gives null, which lets execute chain child calls across missing elements.
        if (parent == null)
            return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag))
                return (Element) n;
        }
        return null;
    }

    private static String escape(String text)
    {
        // & is replaced first so the entities added afterwards are not escaped again: "a<b&c"
        // becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

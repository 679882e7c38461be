/*
 * Checked exception wrapping a failed remote call, keeping the underlying cause.
 */
package com.evdalix.uskitchen;

/**
 * XML-RPC 调用失败（网络错误或服务端返回的 fault）
 */
final class RemoteCallException extends Exception
{
    RemoteCallException(String message, Throwable cause)
    {
        super(message, cause);
    }
}

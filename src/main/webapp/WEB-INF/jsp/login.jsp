<%@ page pageEncoding="UTF-8" %>
<p>${message}</p>
<form method="post" action="do">
    <input type="hidden" name="command" value="login">
    <input type="hidden" name="nextPage" value="${param.nextPage}">
    Login <input type="text" name="login">
    Password <input type="password" name="password">
    <input type="submit" value="Login">
</form>
